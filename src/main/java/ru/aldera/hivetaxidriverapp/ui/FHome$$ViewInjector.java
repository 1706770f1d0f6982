/*
 * Wires FHome to its layout. inject looks up each view by resource id through a ButterKnife
 * Finder, casts it to the field's type and stores it in the fragment. The clickable cells and
 * buttons also get a listener object built around the fragment. reset is the counterpart that
 * drops those view references again. inject must run once the layout exists and before FHome
 * touches any of these fields. reset undoes only the field assignments, so listeners stay on views
 * that are still attached.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.hivetaxi.driver.clubua.R;

import ru.aldera.hivetaxidriverapp.ui.views.StatusViewBig;
import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV2;

/**
 * Holds only static methods and keeps no state of its own; everything it sets lives in the FHome
 * passed in.
 */
public class FHome$$ViewInjector
{
    /**
     * source is what the Finder searches for the ids. findRequiredView fails on the first id that
     * is absent, so a layout lacking one of these views stops injection there and leaves every
     * later field unset. The quoted text only names the field or method in that failure message.
     */
    public static void inject(Finder finder, final FHome target, Object source)
    {
        // Each cast must match the view class the layout declares; a mismatch throws
        // ClassCastException here rather than at a later use.
        target.statusViewBig = (StatusViewBig) finder.findRequiredView(source, R.id.status_view_planshet, "field 'statusViewBig'");
        target.vGpsInfo = (LinearLayout) finder.findRequiredView(source, R.id.layot_gps_info, "field 'vGpsInfo'");
        target.vGpsStateValue = (TextView) finder.findRequiredView(source, R.id.i_gps_state_value, "field 'vGpsStateValue'");
        // vPopupCar, vPopupStatus and vShade are stored as plain View, so they need no cast.
        target.vPopupCar = finder.findRequiredView(source, R.id.homepagemod_popup_car, "field 'vPopupCar'");
        target.vPopupStatus = finder.findRequiredView(source, R.id.homepagemod_popup_status, "field 'vPopupStatus'");
        target.vConnectInfo = (LinearLayout) finder.findRequiredView(source, R.id.layot_connect_info, "field 'vConnectInfo'");
        target.vRegnumContainer = (TextView) finder.findRequiredView(source, R.id.regnum_container, "field 'vRegnumContainer'");
        target.vCarModelContainer = (TextView) finder.findRequiredView(source, R.id.car_model_container, "field 'vCarModelContainer'");
        target.vShade = finder.findRequiredView(source, R.id.homepagemod_shade, "field 'vShade'");
        // vPopup and vShade are the pair that FHome's popup animations show and hide together.
        target.vPopup = (LinearLayout) finder.findRequiredView(source, R.id.homepagemod_popup, "field 'vPopup'");
        target.vCarListLayout = (LinearLayout) finder.findRequiredView(source, R.id.homepagemod_car_list, "field 'vCarListLayout'");
        // view is reused for the entries that need both a field and a click listener: it is looked
        // up once, assigned to the field, then given the listener.
        View view;
        view = finder.findRequiredView(source, R.id.homepagemod_stand_placement, "field 'homepagemodStandPlacement' and method 'changeStand'");
        target.homepagemodStandPlacement = (LinearLayout) view;
        // Each clickable view gets its own new listener object, constructed with the target
        // fragment.
        view.setOnClickListener(new HomeStandClickListener(target));
        target.vStandQueue = (TextView) finder.findRequiredView(source, R.id.homepagemod_stand_queue, "field 'vStandQueue'");
        target.vStandTotal = (TextView) finder.findRequiredView(source, R.id.homepagemod_stand_total, "field 'vStandTotal'");
        target.vStandName = (TextView) finder.findRequiredView(source, R.id.homepagemod_stand_name, "field 'vStandName'");
        target.subStand = (LinearLayout) finder.findRequiredView(source, R.id.sub_stand, "field 'subStand'");
        // FHome passes toolbarV2 to attachToolbarV2 in onActivityCreated, so this assignment has
        // to happen before then.
        target.toolbarV2 = (ToolbarV2) finder.findRequiredView(source, R.id.toolbar_v2, "field 'toolbarV2'");
        view = finder.findRequiredView(source, R.id.home_cont_plan, "field 'homeContPlan' and method 'onContPlan'");
        target.homeContPlan = (LinearLayout) view;
        view.setOnClickListener(new PlanClickListener(target));
        target.homePlan = (TextView) finder.findRequiredView(source, R.id.home_value_plan, "field 'homePlan'");
        target.callsignValue = (TextView) finder.findRequiredView(source, R.id.callsign_value, "field 'callsignValue'");
        target.contCallSign = (FrameLayout) finder.findRequiredView(source, R.id.cont_call_sign, "field 'contCallSign'");
        target.icTaximeter = (ImageView) finder.findRequiredView(source, R.id.ic_taximeter, "field 'icTaximeter'");
        target.icCallsign = (ImageView) finder.findRequiredView(source, R.id.ic_callsign, "field 'icCallsign'");
        target.homeValueFinance = (TextView) finder.findRequiredView(source, R.id.home_value_finance, "field 'homeValueFinance'");
        target.homeValueFinanceShort = (TextView) finder.findRequiredView(source, R.id.home_value_finance_short, "field 'homeValueFinanceShort'");
        view = finder.findRequiredView(source, R.id.home_cont_finance, "field 'homeContFinance' and method 'openStatistic'");
        target.homeContFinance = (LinearLayout) view;
        view.setOnClickListener(new FinanceClickListener(target));
        target.financeFraction = (TextView) finder.findRequiredView(source, R.id.home_value_finance_fraction, "field 'financeFraction'");
        view = finder.findRequiredView(source, R.id.home_cont_taximetr, "field 'homeContTaximetr' and method 'onFreeRide'");
        target.homeContTaximetr = (LinearLayout) view;
        view.setOnClickListener(new HomeFreeRideClickListener(target));
        view = finder.findRequiredView(source, R.id.home_cont_option, "field 'homeContOption' and method 'onOptions'");
        target.homeContOption = (LinearLayout) view;
        view.setOnClickListener(new HomeOptionsClickListener(target));
        target.homeValueOption = (TextView) finder.findRequiredView(source, R.id.home_value_option, "field 'homeValueOption'");
        target.orderCount = (TextView) finder.findRequiredView(source, R.id.home_value_order_count, "field 'orderCount'");
        target.progressMoney = (FrameLayout) finder.findRequiredView(source, R.id.progress_money, "field 'progressMoney'");
        target.myCount = (TextView) finder.findRequiredView(source, R.id.home_value_order_my_count, "field 'myCount'");
        // The exit, order, status, menu and settings buttons get only listeners; no field keeps
        // them.
        view = finder.findRequiredView(source, R.id.home_cont_exit, "method 'onExit'");
        view.setOnClickListener(new HomeExitClickListener(target));

        view = finder.findRequiredView(source, R.id.home_cont_order, "method 'openActualOrdersEmpty'");
        view.setOnClickListener(new HomeActualOrdersClickListener(target));

        view = finder.findRequiredView(source, R.id.status_button_left, "method 'statusLeftButtonClicked'");
        view.setOnClickListener(new HomePopupCloseClickListener(target));

        // Both ids lead to the same method through the same listener class.
        view = finder.findRequiredView(source, R.id.homepagemod_popup_close_status, "method 'onWorkButtonClicked'");
        view.setOnClickListener(new HomeWorkButtonClickListener(target));

        view = finder.findRequiredView(source, R.id.homepagemod_button_popup_close, "method 'onWorkButtonClicked'");
        view.setOnClickListener(new HomeWorkButtonClickListener(target));

        view = finder.findRequiredView(source, R.id.status_button_finish_work, "method 'stopWork'");
        view.setOnClickListener(new HomeStopWorkClickListener(target));

        view = finder.findRequiredView(source, R.id.home_menu, "method 'onMenuClick'");
        view.setOnClickListener(new HomeMenuClickListener(target));

        view = finder.findRequiredView(source, R.id.home_settings, "method 'onSettingsClick'");
        view.setOnClickListener(new HomeSettingsClickListener(target));

    }


    /**
     * Clears each field that inject assigned, so the fragment no longer refers to views of a
     * destroyed layout. Click listeners set by inject are not removed.
     */
    public static void reset(FHome target)
    {
        target.statusViewBig = null;
        target.vGpsInfo = null;
        target.vGpsStateValue = null;
        target.vPopupCar = null;
        target.vPopupStatus = null;
        target.vConnectInfo = null;
        target.vRegnumContainer = null;
        target.vCarModelContainer = null;
        target.vShade = null;
        target.vPopup = null;
        target.vCarListLayout = null;
        target.homepagemodStandPlacement = null;
        target.vStandQueue = null;
        target.vStandTotal = null;
        target.vStandName = null;
        target.subStand = null;
        target.toolbarV2 = null;
        target.homeContPlan = null;
        target.homePlan = null;
        target.callsignValue = null;
        target.contCallSign = null;
        target.icTaximeter = null;
        target.icCallsign = null;
        target.homeValueFinance = null;
        target.homeValueFinanceShort = null;
        target.homeContFinance = null;
        target.financeFraction = null;
        target.homeContTaximetr = null;
        target.homeContOption = null;
        target.homeValueOption = null;
        target.orderCount = null;
        target.progressMoney = null;
        target.myCount = null;
    }
}
