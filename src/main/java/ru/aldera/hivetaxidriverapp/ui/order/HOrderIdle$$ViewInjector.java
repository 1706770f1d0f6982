/*
 * Binds the name and value text views and the beznal icon of an HOrderIdle from a source by id,
 * and reset clears them. findRequiredView fails, naming the field, if the layout lacks an id; the
 * cast fails if the view has another type.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.hivetaxi.driver.clubua.R;

public class HOrderIdle$$ViewInjector {
  public static void inject(Finder finder, final ru.aldera.hivetaxidriverapp.ui.order.HOrderIdle target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_info_option_name, "field 'orderInfoOptionName'");
    target.orderInfoOptionName = (TextView) view;
    view = finder.findRequiredView(source, R.id.order_info_option_value, "field 'orderInfoOptionValue'");
    target.orderInfoOptionValue = (TextView) view;
    view = finder.findRequiredView(source, R.id.order_info_option_beznal_icon, "field 'oioBeznalIcon'");
    target.oioBeznalIcon = (ImageView) view;
  }

  public static void reset(ru.aldera.hivetaxidriverapp.ui.order.HOrderIdle target) {
    target.orderInfoOptionName = null;
    target.orderInfoOptionValue = null;
    target.oioBeznalIcon = null;
  }
}
