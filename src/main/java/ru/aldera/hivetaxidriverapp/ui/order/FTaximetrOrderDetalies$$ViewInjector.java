/*
 * Binds and releases the view fields of FTaximetrOrderDetalies. inject looks up each layout id in
 * the given source through the ButterKnife finder, casts the result to the field's widget type and
 * assigns it. reset sets the same fields back to null. The fragment calls inject right after
 * inflating its layout and reset when its view is destroyed, so the fields are usable only between
 * those two calls.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hivetaxi.driver.clubua.R;

public class FTaximetrOrderDetalies$$ViewInjector {
  /**
   * findRequiredView throws instead of returning null when an id is missing from the inflated
   * layout, so every field is non-null once inject returns. The quoted string only names the field
   * in that failure message. Each cast must match the widget type the layout uses for that id, or
   * a ClassCastException is thrown here.
   */
  public static void inject(ButterKnife.Finder finder, FTaximetrOrderDetalies target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.order_info_address_list, "field 'orderInfoAddressList'");
    target.orderInfoAddressList = (LinearLayout) view;
    view = (View) finder.findRequiredView(source, R.id.order_layout_info_comment, "field 'orderLayoutInfoComment'");
    target.orderLayoutInfoComment = (LinearLayout) view;
    view = (View) finder.findRequiredView(source, R.id.order_info_comment, "field 'orderInfoComment'");
    target.orderInfoComment = (TextView) view;
    view = (View) finder.findRequiredView(source, R.id.order_info_main_cash_list, "field 'orderInfoMainCashList'");
    target.orderInfoMainCashList = (LinearLayout) view;
    view = (View) finder.findRequiredView(source, R.id.order_info_main_cash_list_cont, "field 'orderInfoMainCashListCont'");
    target.orderInfoMainCashListCont = (LinearLayout) view;
    view = (View) finder.findRequiredView(source, R.id.order_info_second_cash_list, "field 'orderInfoSecondCashList'");
    target.orderInfoSecondCashList = (LinearLayout) view;
    view = (View) finder.findRequiredView(source, R.id.order_info_second_cash_list_cont, "field 'orderInfoSecondCashListCont'");
    target.orderInfoSecondCashListCont = (LinearLayout) view;
    view = (View) finder.findRequiredView(source, R.id.order_info_title_second_cash_list, "field 'orderInfoTitleSecondCashList'");
    target.orderInfoTitleSecondCashList = (TextView) view;
    // The divider field is bound to the comment divider id, which is why refreshOrder hides it
    // together with the comment block.
    view = (View) finder.findRequiredView(source, R.id.order_layout_info_comment_divider, "field 'divider'");
    target.divider = (View) view;
    view = (View) finder.findRequiredView(source, R.id.io_beznal_icon, "field 'ioBeznalIcon'");
    target.ioBeznalIcon = (ImageView) view;
    view = (View) finder.findRequiredView(source, R.id.nal, "field 'nal'");
    target.nal = (TextView) view;
    view = (View) finder.findRequiredView(source, R.id.nal_value, "field 'nalValue'");
    target.nalValue = (TextView) view;
    view = (View) finder.findRequiredView(source, R.id.bonus_value, "field 'bonusValue'");
    target.bonusValue = (TextView) view;
    view = (View) finder.findRequiredView(source, R.id.total_value, "field 'totalValue'");
    target.totalValue = (TextView) view;
    view = (View) finder.findRequiredView(source, R.id.money_container, "field 'moneyContainer'");
    target.moneyContainer = (LinearLayout) view;
    view = (View) finder.findRequiredView(source, R.id.total_container, "field 'totalContainer'");
    target.totalContainer = (LinearLayout) view;
    view = (View) finder.findRequiredView(source, R.id.bonus_container, "field 'bonusContainer'");
    target.bonusContainer = (LinearLayout) view;
  }

  /**
   * Clears the same seventeen fields that inject assigns, so the fragment stops holding the
   * destroyed view hierarchy. Any field added to inject must also be cleared here.
   */
  public static void reset(FTaximetrOrderDetalies target) {
    target.orderInfoAddressList = null;
    target.orderLayoutInfoComment = null;
    target.orderInfoComment = null;
    target.orderInfoMainCashList = null;
    target.orderInfoMainCashListCont = null;
    target.orderInfoSecondCashList = null;
    target.orderInfoSecondCashListCont = null;
    target.orderInfoTitleSecondCashList = null;
    target.divider = null;
    target.ioBeznalIcon = null;
    target.nal = null;
    target.nalValue = null;
    target.bonusValue = null;
    target.totalValue = null;
    target.moneyContainer = null;
    target.totalContainer = null;
    target.bonusContainer = null;
  }
}
