/*
 * Fills the icon, text and time views of an HOrderStat by resource id from the given source, and
 * nulls them on reset. Each id is required, so a layout lacking one fails injection with the named
 * field.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.hivetaxi.driver.clubua.R;

public class HOrderStat$$ViewInjector {
  public static void inject(Finder finder, final ru.aldera.hivetaxidriverapp.ui.order.HOrderStat target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_stat_icon, "field 'orderStatIcon'");
    target.orderStatIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.order_stat_text, "field 'orderStatText'");
    target.orderStatText = (TextView) view;
    view = finder.findRequiredView(source, R.id.order_stat_time, "field 'orderStatTime'");
    target.orderStatTime = (TextView) view;
  }

  public static void reset(ru.aldera.hivetaxidriverapp.ui.order.HOrderStat target) {
    target.orderStatIcon = null;
    target.orderStatText = null;
    target.orderStatTime = null;
  }
}
