/*
 * Binds the taximeter fragment's views and click handlers to the views found in its root layout.
 * inject looks up each id through the finder, stores the views the fragment keeps as fields, and
 * gives each clickable view a listener built around the same fragment. reset clears exactly the
 * ten stored view fields, and no listener is removed. The three-argument inject must run before
 * any of those fields are read.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

import butterknife.ButterKnife;

import com.hivetaxi.driver.clubua.R;

public class FTaximeter$$ViewInjector {
  /**
   * findRequiredView fails with the description text when an id is missing from the inflated
   * layout, so each id looked up here must exist in both the portrait and the landscape taximeter
   * layouts.
   */
  public static void inject(ButterKnife.Finder finder, final ru.aldera.hivetaxidriverapp.ui.order.FTaximeter target, Object source) {
    target.toolbar = (ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1) finder.findRequiredView(source, R.id.taxi_toolbar, "field 'toolbar'");
    target.mViewPager = (android.support.v4.view.ViewPager) finder.findRequiredView(source, R.id.taxi_tabs_viewpager, "field 'mViewPager'");
    target.otherIcon = (android.widget.ImageView) finder.findRequiredView(source, R.id.tt_other_icon, "field 'otherIcon'");
    target.ttButtonExemptIcon = (android.widget.ImageView) finder.findRequiredView(source, R.id.tt_button_exempt_icon, "field 'ttButtonExemptIcon'");
    target.ttButtonExemptValue = (android.widget.TextView) finder.findRequiredView(source, R.id.tt_button_exempt_value, "field 'ttButtonExemptValue'");
    // One local is reused for every click binding, and only the views that are also fields are
    // kept in the target.
    View view;
    // The description names both the field and the handler because this single lookup serves both.
    // A missing id therefore reports the field and the click method together.
    view = (View) finder.findRequiredView(source, R.id.tt_button_other, "field 'buttonOther' and method 'onOtherClicked'");
    target.buttonOther = (android.widget.FrameLayout) view;
    view.setOnClickListener(
      new TaximeterOtherClickListener(target)
    );
    target.workCall = (android.widget.FrameLayout) finder.findRequiredView(source, R.id.tt_work_call, "field 'workCall'");
    target.workOtherLand = (android.widget.FrameLayout) finder.findRequiredView(source, R.id.tt_work_other_land, "field 'workOtherLand'");
    view = (View) finder.findRequiredView(source, R.id.tt_button_exempt, "field 'buttonExempt' and method 'onExemptClicked'");
    target.buttonExempt = (android.widget.FrameLayout) view;
    view.setOnClickListener(
      new TaximeterExemptClickListener(target)
    );
    target.hederMenu = (android.widget.FrameLayout) finder.findRequiredView(source, R.id.heder_menu, "field 'hederMenu'");
    // From here on, each lookup serves only a click handler, so the view is not stored on the
    // fragment.
    view = (View) finder.findRequiredView(source, R.id.tt_button_navi, "method 'onNaviClicked'");
    ((View) view).setOnClickListener(
      new TaximeterNaviClickListener(target)
    );
    view = (View) finder.findRequiredView(source, R.id.tt_button_call, "method 'onShowOptionButtonPressed'");
    ((View) view).setOnClickListener(
      new TaximeterShowOptionClickListener(target)
    );
    view = (View) finder.findRequiredView(source, R.id.tt_close_optin, "method 'onHideOptionButtonPressed'");
    ((View) view).setOnClickListener(
      new TaximeterCloseOptionClickListener(target)
    );
    view = (View) finder.findRequiredView(source, R.id.tt_work_call_cont, "method 'onHideOptionButtonPressed'");
    ((View) view).setOnClickListener(
      new TaximeterWorkCallContClickListener(target)
    );
    view = (View) finder.findRequiredView(source, R.id.tt_other_order_info_cont, "method 'onHideAllViewBg'");
    ((View) view).setOnClickListener(
      new TaximeterOtherOrderInfoContClickListener(target)
    );
    view = (View) finder.findRequiredView(source, R.id.tt_close_other, "method 'onHideAllViewBg'");
    ((View) view).setOnClickListener(
      new TaximeterCloseOtherClickListener(target)
    );
    view = (View) finder.findRequiredView(source, R.id.tt_option_call_client, "method 'onCallClient'");
    ((View) view).setOnClickListener(
      new TaximeterCallClientClickListener(target)
    );
    view = (View) finder.findRequiredView(source, R.id.tt_option_call_disp, "method 'onCallDisp'");
    ((View) view).setOnClickListener(
      new TaximeterCallDispClickListener(target)
    );
    view = (View) finder.findRequiredView(source, R.id.tt_option_call_sos, "method 'onCallSos'");
    ((View) view).setOnClickListener(
      new TaximeterCallSosClickListener(target)
    );
    view = (View) finder.findRequiredView(source, R.id.tt_button_finish, "method 'onFinishClicked'");
    ((View) view).setOnClickListener(
      new TaximeterFinishClickListener(target)
    );
    view = (View) finder.findRequiredView(source, R.id.tt_other_order_info, "method 'onOtherOrderInfo'");
    ((View) view).setOnClickListener(
      new TaximeterOtherOrderInfoClickListener(target)
    );
    view = (View) finder.findRequiredView(source, R.id.tt_other_adress_add, "method 'onOtherAdressAdd'");
    ((View) view).setOnClickListener(
      new TaximeterOtherAdressAddClickListener(target)
    );
  }

  /**
   * Only the stored fields are cleared. The listeners set in inject stay on their views.
   */
  public static void reset(ru.aldera.hivetaxidriverapp.ui.order.FTaximeter target) {
    target.toolbar = null;
    target.mViewPager = null;
    target.otherIcon = null;
    target.ttButtonExemptIcon = null;
    target.ttButtonExemptValue = null;
    target.buttonOther = null;
    target.workCall = null;
    target.workOtherLand = null;
    target.buttonExempt = null;
    target.hederMenu = null;
  }
}
