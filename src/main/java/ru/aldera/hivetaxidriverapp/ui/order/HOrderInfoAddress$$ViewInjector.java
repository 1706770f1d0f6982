/*
 * Fills the icon, address, info, comment and arrow views of an HOrderInfoAddress from a source by
 * resource id, casting each to ImageView or TextView, and reset nulls them. HOrderInfoAddress has
 * no constructor that inflates a layout, so callers must pass a source that already contains all
 * five ids. A missing id makes findRequiredView fail with the field named in its description.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.hivetaxi.driver.clubua.R;

public class HOrderInfoAddress$$ViewInjector {
  public static void inject(Finder finder, final ru.aldera.hivetaxidriverapp.ui.order.HOrderInfoAddress target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_info_addr_icon, "field 'orderInfoAddrIcon'");
    target.orderInfoAddrIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.order_info_addr, "field 'orderInfoAddr'");
    target.orderInfoAddr = (TextView) view;
    view = finder.findRequiredView(source, R.id.order_info_addr_info, "field 'orderInfoAddrInfo'");
    target.orderInfoAddrInfo = (TextView) view;
    view = finder.findRequiredView(source, R.id.order_info_addr_comment, "field 'orderInfoAddrComment'");
    target.orderInfoAddrComment = (TextView) view;
    view = finder.findRequiredView(source, R.id.order_info_addr_arrow, "field 'orderInfoAddrArrow'");
    target.orderInfoAddrArrow = (ImageView) view;
  }

  public static void reset(ru.aldera.hivetaxidriverapp.ui.order.HOrderInfoAddress target) {
    target.orderInfoAddrIcon = null;
    target.orderInfoAddr = null;
    target.orderInfoAddrInfo = null;
    target.orderInfoAddrComment = null;
    target.orderInfoAddrArrow = null;
  }
}
