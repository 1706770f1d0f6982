/*
 * Binds the order info layout to an FOrderInfo instance. inject looks up each view id in source
 * through the ButterKnife finder, casts it to the field's type and stores it on the target. Five
 * of the views, including the navi view, also get a click listener built around the target. reset
 * sets back to null each field that inject assigns. The fields are written directly, so they must
 * be reachable from this package.
 */
package ru.aldera.hivetaxidriverapp.ui.orderinfo;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hivetaxi.driver.clubua.R;

/**
 * Holds only static methods and keeps no state of its own. Any state lives in the target's fields
 * and in the listeners attached to the views.
 */
public class FOrderInfo$$ViewInjector {
  /**
   * findRequiredView fails when the id is absent from source, and the quoted description goes into
   * that failure's message. Each cast fails if the layout holds a different widget type under that
   * id. A partial run can therefore leave the earlier fields set and the later ones null.
   */
  public static void inject(ButterKnife.Finder finder, final ru.aldera.hivetaxidriverapp.ui.orderinfo.FOrderInfo target, Object source) {
    View view;
    // view is reused for ids that need both a field and a listener, so the same instance is cast
    // into the field and then gets its listener.
    view = finder.findRequiredView(source, R.id.toolbar_action_button, "field 'toolbarActionButton' and method 'onToolbarActionButtonClicked'");
    target.toolbarActionButton = (ImageView) view;
    // Each listener keeps a reference to target. The listener stays on the view after reset clears
    // the fields.
    view.setOnClickListener(
      new OrderInfoFirstListener(target));
    target.toolbar = (FrameLayout) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbarTitle = (TextView) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.oiTab1Text = (TextView) finder.findRequiredView(source, R.id.oi_tab1_text, "field 'oiTab1Text'");
    // oiTab1Line, oiTab2Line and divBonus are kept as plain View without a cast, so any widget
    // type under those ids is accepted.
    target.oiTab1Line = finder.findRequiredView(source, R.id.oi_tab1_line, "field 'oiTab1Line'");
    target.oiTab2Text = (TextView) finder.findRequiredView(source, R.id.oi_tab2_text, "field 'oiTab2Text'");
    target.ioFareShortName = (TextView) finder.findRequiredView(source, R.id.io_fare_short_name, "field 'ioFareShortName'");
    target.oiTab2Line = finder.findRequiredView(source, R.id.oi_tab2_line, "field 'oiTab2Line'");
    target.oiTabs = (LinearLayout) finder.findRequiredView(source, R.id.oi_tabs, "field 'oiTabs'");
    target.ioDistanceToStartIcon = (ImageView) finder.findRequiredView(source, R.id.io_distance_to_start_icon, "field 'ioDistanceToStartIcon'");
    target.ioDistanceToStart = (TextView) finder.findRequiredView(source, R.id.io_distance_to_start, "field 'ioDistanceToStart'");
    target.ioDistanceToStartKm = (TextView) finder.findRequiredView(source, R.id.io_distance_to_start_km, "field 'ioDistanceToStartKm'");
    target.ioPreTimeIcon = (ImageView) finder.findRequiredView(source, R.id.io_pre_time_icon, "field 'ioPreTimeIcon'");
    target.ioPreTime = (TextView) finder.findRequiredView(source, R.id.io_pre_time, "field 'ioPreTime'");
    target.ioPreTimeComment = (TextView) finder.findRequiredView(source, R.id.io_pre_time_comment, "field 'ioPreTimeComment'");
    target.ioAddressList = (LinearLayout) finder.findRequiredView(source, R.id.io_address_list, "field 'ioAddressList'");
    target.ioConfirmTime = (TextView) finder.findRequiredView(source, R.id.io_confirm_time, "field 'ioConfirmTime'");
    target.ioConfirmProgressbar = (ProgressBar) finder.findRequiredView(source, R.id.io_confirm_progressbar, "field 'ioConfirmProgressbar'");
    target.ioConfirm = (LinearLayout) finder.findRequiredView(source, R.id.io_confirm, "field 'ioConfirm'");
    target.ioTotalCost = (TextView) finder.findRequiredView(source, R.id.io_total_cost, "field 'ioTotalCost'");
    // The cancel and buy buttons are TextViews that take clicks. Their listeners are attached
    // right after the fields are assigned.
    view = finder.findRequiredView(source, R.id.io_button_cancel, "field 'ioButtonCancel' and method 'onCancelClicked'");
    target.ioButtonCancel = (TextView) view;
    view.setOnClickListener(
      new OrderInfoSecondListener(target));
    view = finder.findRequiredView(source, R.id.io_button_buy, "field 'ioButtonBuy' and method 'onBuyClicked'");
    target.ioButtonBuy = (TextView) view;
    view.setOnClickListener(
      new OrderInfoThirdListener(target));
    target.ioPayTitle = (TextView) finder.findRequiredView(source, R.id.io_pay_title, "field 'ioPayTitle'");
    target.iPayCont = (LinearLayout) finder.findRequiredView(source, R.id.io_pay_cont, "field 'iPayCont'");
    target.ioMainCashList = (LinearLayout) finder.findRequiredView(source, R.id.io_main_cash_list, "field 'ioMainCashList'");
    target.ioSecondCashList = (LinearLayout) finder.findRequiredView(source, R.id.io_second_cash_list, "field 'ioSecondCashList'");
    // The ids order_cancel_back and order_cancel_ok differ from their field names, ioCancelBack
    // and ioCancelOk. The layout id is the one that must match.
    view = finder.findRequiredView(source, R.id.order_cancel_back, "field 'ioCancelBack' and method 'onOrderCancelBackClicked'");
    target.ioCancelBack = (TextView) view;
    view.setOnClickListener(
      new OrderInfoFourthListener(target));
    view = finder.findRequiredView(source, R.id.order_cancel_ok, "field 'ioCancelOk' and method 'onOrderCancelOkClicked'");
    target.ioCancelOk = (TextView) view;
    view.setOnClickListener(
      new OrderInfoFifthListener(target));
    // The panel under order_cancel holds the two buttons bound just above. It is stored as
    // ioCancelPanel so the fragment can show or hide it.
    target.ioCancelPanel = (FrameLayout) finder.findRequiredView(source, R.id.order_cancel, "field 'ioCancelPanel'");
    target.ioBeznalIcon = (ImageView) finder.findRequiredView(source, R.id.io_beznal_icon, "field 'ioBeznalIcon'");
    target.nal = (TextView) finder.findRequiredView(source, R.id.nal, "field 'nal'");
    target.nalValue = (TextView) finder.findRequiredView(source, R.id.nal_value, "field 'nalValue'");
    target.bonusValue = (TextView) finder.findRequiredView(source, R.id.bonus_value, "field 'bonusValue'");
    target.totalValue = (TextView) finder.findRequiredView(source, R.id.total_value, "field 'totalValue'");
    target.moneyContainer = (LinearLayout) finder.findRequiredView(source, R.id.money_container, "field 'moneyContainer'");
    target.totalContainer = (LinearLayout) finder.findRequiredView(source, R.id.total_container, "field 'totalContainer'");
    target.ioOrderCostModifier = (ImageView) finder.findRequiredView(source, R.id.io_order_cost_modifier, "field 'ioOrderCostModifier'");
    target.bonusContainer = (LinearLayout) finder.findRequiredView(source, R.id.bonus_container, "field 'bonusContainer'");
    target.contCash = (LinearLayout) finder.findRequiredView(source, R.id.cont_cash, "field 'contCash'");
    target.contTrackDistance = (LinearLayout) finder.findRequiredView(source, R.id.cont_track_distance, "field 'contTrackDistance'");
    target.ioTrackDistance = (TextView) finder.findRequiredView(source, R.id.io_track_distance, "field 'ioTrackDistance'");
    target.divBonus = finder.findRequiredView(source, R.id.div_bonus, "field 'divBonus'");
    target.contHasPreorderTime = (LinearLayout) finder.findRequiredView(source, R.id.cont_has_preorder_time, "field 'contHasPreorderTime'");
    // The navi view gets only a listener and no field, which is why reset has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.order_info_navi, "method 'showNavi'");
    view.setOnClickListener(
      new OrderInfoSixthListener(target));
  }

  /**
   * Clears exactly the fields that inject assigned, in the same order. The views themselves and
   * their listeners are left untouched, so the target no longer holds references to them but the
   * views still hold the target through the listeners.
   */
  public static void reset(ru.aldera.hivetaxidriverapp.ui.orderinfo.FOrderInfo target) {
    target.toolbarActionButton = null;
    target.toolbar = null;
    target.toolbarTitle = null;
    target.oiTab1Text = null;
    target.oiTab1Line = null;
    target.oiTab2Text = null;
    target.ioFareShortName = null;
    target.oiTab2Line = null;
    target.oiTabs = null;
    target.ioDistanceToStartIcon = null;
    target.ioDistanceToStart = null;
    target.ioDistanceToStartKm = null;
    target.ioPreTimeIcon = null;
    target.ioPreTime = null;
    target.ioPreTimeComment = null;
    target.ioAddressList = null;
    target.ioConfirmTime = null;
    target.ioConfirmProgressbar = null;
    target.ioConfirm = null;
    target.ioTotalCost = null;
    target.ioButtonCancel = null;
    target.ioButtonBuy = null;
    target.ioPayTitle = null;
    target.iPayCont = null;
    target.ioMainCashList = null;
    target.ioSecondCashList = null;
    target.ioCancelBack = null;
    target.ioCancelOk = null;
    target.ioCancelPanel = null;
    target.ioBeznalIcon = null;
    target.nal = null;
    target.nalValue = null;
    target.bonusValue = null;
    target.totalValue = null;
    target.moneyContainer = null;
    target.totalContainer = null;
    target.ioOrderCostModifier = null;
    target.bonusContainer = null;
    target.contCash = null;
    target.contTrackDistance = null;
    target.ioTrackDistance = null;
    target.divBonus = null;
    target.contHasPreorderTime = null;
  }
}
