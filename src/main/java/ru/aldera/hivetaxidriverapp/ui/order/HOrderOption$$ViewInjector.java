/*
 * Fills the name, value and name-value text views and the beznal icon of an HOrderOption by
 * resource id, and nulls them on reset. HOrderOption inflates the same option layout as
 * HOrderIdle, but this injector also requires order_info_option_name_value, so that layout must
 * contain it or injection fails with the field named.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.hivetaxi.driver.clubua.R;

public class HOrderOption$$ViewInjector {
  public static void inject(Finder finder, final ru.aldera.hivetaxidriverapp.ui.order.HOrderOption target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_info_option_name, "field 'orderInfoOptionName'");
    target.orderInfoOptionName = (TextView) view;
    view = finder.findRequiredView(source, R.id.order_info_option_value, "field 'orderInfoOptionValue'");
    target.orderInfoOptionValue = (TextView) view;
    view = finder.findRequiredView(source, R.id.order_info_option_name_value, "field 'orderInfoOptionNameValue'");
    target.orderInfoOptionNameValue = (TextView) view;
    view = finder.findRequiredView(source, R.id.order_info_option_beznal_icon, "field 'oioBeznalIcon'");
    target.oioBeznalIcon = (ImageView) view;
  }

  public static void reset(ru.aldera.hivetaxidriverapp.ui.order.HOrderOption target) {
    target.orderInfoOptionName = null;
    target.orderInfoOptionValue = null;
    target.orderInfoOptionNameValue = null;
    target.oioBeznalIcon = null;
  }
}
