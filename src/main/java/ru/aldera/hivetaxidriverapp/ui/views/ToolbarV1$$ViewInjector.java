/*
 * Binds ToolbarV1's view fields to the views in its inflated layout and wires three click
 * handlers; reset clears those fields again. inject looks up each id in source through
 * ButterKnife's finder, casts the view to the field's type and stores it on the target.
 * findRequiredView fails with the quoted description when an id is absent, so the layout must
 * contain every listed id. reset nulls each field that inject set, so the target holds no views
 * afterwards.
 */
package ru.aldera.hivetaxidriverapp.ui.views;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hivetaxi.driver.clubua.R;

public class ToolbarV1$$ViewInjector {
  /**
   * ToolbarV1 calls ButterKnife.inject(this) after inflating its layout, so the same view is both
   * target and the source whose children are searched.
   */
  public static void inject(ButterKnife.Finder finder, final ToolbarV1 target, Object source) {
    target.workHeader = (TextView) finder.findRequiredView(source, R.id.work_header, "field 'workHeader'");
    target.vStandQueue = (TextView) finder.findRequiredView(source, R.id.toolbar_stand_queue, "field 'vStandQueue'");
    target.vStandBaloon = (View) finder.findRequiredView(source, R.id.toolbar_stand_baloon, "field 'vStandBaloon'");
    target.vStandTotal = (TextView) finder.findRequiredView(source, R.id.toolbar_stand_total, "field 'vStandTotal'");
    target.vStandName = (TextView) finder.findRequiredView(source, R.id.toolbar_stand_name, "field 'vStandName'");
    target.vStandPlacement = (View) finder.findRequiredView(source, R.id.toolbar_stand_placement, "field 'vStandPlacement'");
    target.workHeaderUp = (TextView) finder.findRequiredView(source, R.id.work_header_up, "field 'workHeaderUp'");
    target.ioPreTime = (TextView) finder.findRequiredView(source, R.id.io_pre_time, "field 'ioPreTime'");
    target.layotGpsInfo = (LinearLayout) finder.findRequiredView(source, R.id.layot_gps_info, "field 'layotGpsInfo'");
    target.iGpsStateValue = (TextView) finder.findRequiredView(source, R.id.i_gps_state_value, "field 'iGpsStateValue'");
    target.menuAlarm = (View) finder.findRequiredView(source, R.id.work_open_slide_menu_alarm, "field 'menuAlarm'");
    View view;
    view = finder.findRequiredView(source, R.id.work_open_slide_menu, "field 'openMenuButton' and method 'onOpenSlideMenuClicked'");
    target.openMenuButton = (ImageView) view;
    // Each listener is a DebouncingOnClickListener, which drops taps that follow each other too
    // quickly, and forwards to a target method; the menu button goes to onMenuButtonClick, which
    // posts back or hamburger depending on backMode.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onMenuButtonClick();
        }
      });
    // The navigation button calls onNaviClick, which looks up the order by the target's orderId,
    // so that field has to be set before the button is tapped.
    view = finder.findRequiredView(source, R.id.order_info_navi, "field 'orderInfoNavi' and method 'showNavi'");
    target.orderInfoNavi = (ImageView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onNaviClick();
        }
      });
    target.workLMenuButton = (View) finder.findRequiredView(source, R.id.work_lmenu_button, "field 'workLMenuButton'");
    // The options button is stored as workRMenuButton and reports taps through
    // onOptionsButtonClick.
    view = finder.findRequiredView(source, R.id.work_open_options_button, "field 'workRMenuButton' and method 'onOpenOptionsMenuClicked'");
    target.workRMenuButton = (ImageView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onOptionsButtonClick();
        }
      });
    target.connectInfo = (LinearLayout) finder.findRequiredView(source, R.id.layot_connect_info, "field 'connectInfo'");
    target.tabbarBody = (LinearLayout) finder.findRequiredView(source, R.id.work_tabbar_body, "field 'tabbarBody'");
    target.prelumCont = (FrameLayout) finder.findRequiredView(source, R.id.prelum_cont, "field 'prelumCont'");
    target.vStatIndicators = (View) finder.findRequiredView(source, R.id.work_tabbar_stat_indicators, "field 'vStatIndicators'");
    target.vStatSms = (ImageView) finder.findRequiredView(source, R.id.work_tabbar_stat_sms, "field 'vStatSms'");
    target.vStatCall = (ImageView) finder.findRequiredView(source, R.id.work_tabbar_stat_call, "field 'vStatCall'");
    target.icParking = (ImageView) finder.findRequiredView(source, R.id.ic_parking, "field 'icParking'");
    target.v1 = (View) finder.findRequiredView(source, R.id.v_1, "field 'v1'");
    target.v2 = (View) finder.findRequiredView(source, R.id.v_2, "field 'v2'");
  }

  /**
   * reset must mirror inject field for field; a field bound in inject but left out here keeps its
   * view after reset.
   */
  public static void reset(ToolbarV1 target) {
    target.workHeader = null;
    target.vStandQueue = null;
    target.vStandBaloon = null;
    target.vStandTotal = null;
    target.vStandName = null;
    target.vStandPlacement = null;
    target.workHeaderUp = null;
    target.ioPreTime = null;
    target.layotGpsInfo = null;
    target.iGpsStateValue = null;
    target.menuAlarm = null;
    target.openMenuButton = null;
    target.orderInfoNavi = null;
    target.workLMenuButton = null;
    target.workRMenuButton = null;
    target.connectInfo = null;
    target.tabbarBody = null;
    target.prelumCont = null;
    target.vStatIndicators = null;
    target.vStatSms = null;
    target.vStatCall = null;
    target.icParking = null;
    target.v1 = null;
    target.v2 = null;
  }
}
