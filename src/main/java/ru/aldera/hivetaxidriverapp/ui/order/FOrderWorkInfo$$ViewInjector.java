/*
 * Binds the order work screen's view fields to views in its inflated layout, and later clears
 * them. inject looks up each layout id through the Finder, casts the result to the widget type its
 * field is declared with, and gives the time-delay view a click listener that calls back into the
 * fragment. reset nulls the same fields. The fragment reaches inject through ButterKnife.inject in
 * onCreateView and reset through ButterKnife.reset in onDestroyView. Between those two calls every
 * bound field is non-null; before inject and after reset they are null.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.hivetaxi.driver.clubua.R;

public class FOrderWorkInfo$$ViewInjector {
    /**
     * source is the root view that onCreateView inflated. findRequiredView fails with an error
     * naming the field, quoted in the third argument, when the id is absent from the layout. A
     * cast throws if the layout declares a different widget type for that id, so the layout and
     * the field types have to be changed together.
     */
    public static void inject(Finder finder, final ru.aldera.hivetaxidriverapp.ui.order.FOrderWorkInfo target, Object source) {
        target.orderWorkInfoStateText = (TextView) finder.findRequiredView(source, R.id.order_work_info_state_text, "field 'orderWorkInfoStateText'");
        target.orderWorkInfoTimer = (TextView) finder.findRequiredView(source, R.id.order_work_info_timer, "field 'orderWorkInfoTimer'");
        target.orderWorkInfoTimerSec = (TextView) finder.findRequiredView(source, R.id.order_work_info_timer_sec, "field 'orderWorkInfoTimerSec'");
        target.orderInfoFareShortName = (TextView) finder.findRequiredView(source, R.id.order_info_fare_short_name, "field 'orderInfoFareShortName'");
        target.orderWorkInfoProgressbar = (ProgressBar) finder.findRequiredView(source, R.id.order_work_info_progressbar, "field 'orderWorkInfoProgressbar'");
        target.orderWorkInfoTimerContainer = (LinearLayout) finder.findRequiredView(source, R.id.order_work_info_timer_container, "field 'orderWorkInfoTimerContainer'");
        target.orderInfoAddressList = (LinearLayout) finder.findRequiredView(source, R.id.order_info_address_list, "field 'orderInfoAddressList'");
        target.orderLayoutInfoComment = (LinearLayout) finder.findRequiredView(source, R.id.order_layout_info_comment, "field 'orderLayoutInfoComment'");
        target.orderInfoMainCashList = (LinearLayout) finder.findRequiredView(source, R.id.order_info_main_cash_list, "field 'orderInfoMainCashList'");
        target.orderInfoMainCashListCont = (LinearLayout) finder.findRequiredView(source, R.id.order_info_main_cash_list_cont, "field 'orderInfoMainCashListCont'");
        target.orderInfoSecondCashList = (LinearLayout) finder.findRequiredView(source, R.id.order_info_second_cash_list, "field 'orderInfoSecondCashList'");
        target.orderInfoSecondCashListCont = (LinearLayout) finder.findRequiredView(source, R.id.order_info_second_cash_list_cont, "field 'orderInfoSecondCashListCont'");
        target.orderInfoDtSupplyDistance = (TextView) finder.findRequiredView(source, R.id.order_info_dt_supply_distance, "field 'orderInfoDtSupplyDistance'");
        target.orderInfoDtPreicon = (ImageView) finder.findRequiredView(source, R.id.order_info_dt_preicon, "field 'orderInfoDtPreicon'");
        target.orderInfoDtPretime = (TextView) finder.findRequiredView(source, R.id.order_info_dt_pretime, "field 'orderInfoDtPretime'");
        target.orderInfoDtTimeToGo = (TextView) finder.findRequiredView(source, R.id.order_info_dt_time_to_go, "field 'orderInfoDtTimeToGo'");
        // Kept as a plain View with no cast, so any widget type is accepted for this id; divBonus
        // below is bound the same way.
        target.orderInfoDtGravity = finder.findRequiredView(source, R.id.order_info_dt_gravity, "field 'orderInfoDtGravity'");
        target.orderInfoDtSupport2 = (ImageView) finder.findRequiredView(source, R.id.order_info_dt_support2, "field 'orderInfoDtSupport2'");
        target.orderInfoDtSupport1 = (TextView) finder.findRequiredView(source, R.id.order_info_dt_support1, "field 'orderInfoDtSupport1'");
        target.orderWorkStatSms = (ImageView) finder.findRequiredView(source, R.id.order_work_stat_sms, "field 'orderWorkStatSms'");
        target.orderWorkStatCall = (ImageView) finder.findRequiredView(source, R.id.order_work_stat_call, "field 'orderWorkStatCall'");
        View view;
        // The view is fetched once into a local because it serves two bindings, the
        // orderSetTimeDelay field and the click handler; the description names both so a missing
        // id reports each of them.
        view = finder.findRequiredView(source, R.id.order_set_time_delay, "field 'orderSetTimeDelay' and method 'onPuseTimeDelayClicked'");
        target.orderSetTimeDelay = (FrameLayout) view;
        // ButterKnife's debouncing listener ignores further clicks while one is still being
        // handled, so a quick double tap reaches the handler only once.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View clicked
                    ) {
                        // target is captured by the anonymous listener, so the listener holds the
                        // fragment for as long as the view keeps the listener.
                        target.onPuseTimeDelayClicked();
                    }
                });
        target.ioBeznalIcon = (ImageView) finder.findRequiredView(source, R.id.io_beznal_icon, "field 'ioBeznalIcon'");
        target.nal = (TextView) finder.findRequiredView(source, R.id.nal, "field 'nal'");
        target.nalValue = (TextView) finder.findRequiredView(source, R.id.nal_value, "field 'nalValue'");
        target.bonusValue = (TextView) finder.findRequiredView(source, R.id.bonus_value, "field 'bonusValue'");
        target.totalValue = (TextView) finder.findRequiredView(source, R.id.total_value, "field 'totalValue'");
        target.moneyContainer = (LinearLayout) finder.findRequiredView(source, R.id.money_container, "field 'moneyContainer'");
        target.totalContainer = (LinearLayout) finder.findRequiredView(source, R.id.total_container, "field 'totalContainer'");
        target.bonusContainer = (LinearLayout) finder.findRequiredView(source, R.id.bonus_container, "field 'bonusContainer'");
        target.divBonus = finder.findRequiredView(source, R.id.div_bonus, "field 'divBonus'");
        target.contCash = (LinearLayout) finder.findRequiredView(source, R.id.cont_cash, "field 'contCash'");
        target.contTrackDistance = (LinearLayout) finder.findRequiredView(source, R.id.cont_track_distance, "field 'contTrackDistance'");
        target.ioTrackDistance = (TextView) finder.findRequiredView(source, R.id.io_track_distance, "field 'ioTrackDistance'");
    }

    /**
     * Clears exactly the fields that inject sets, so a field added to inject needs a matching line
     * here or it will keep its view after the layout is gone.
     */
    public static void reset(ru.aldera.hivetaxidriverapp.ui.order.FOrderWorkInfo target) {
        target.orderWorkInfoStateText = null;
        target.orderWorkInfoTimer = null;
        target.orderWorkInfoTimerSec = null;
        target.orderInfoFareShortName = null;
        target.orderWorkInfoProgressbar = null;
        target.orderWorkInfoTimerContainer = null;
        target.orderInfoAddressList = null;
        target.orderLayoutInfoComment = null;
        target.orderInfoMainCashList = null;
        target.orderInfoMainCashListCont = null;
        target.orderInfoSecondCashList = null;
        target.orderInfoSecondCashListCont = null;
        target.orderInfoDtSupplyDistance = null;
        target.orderInfoDtPreicon = null;
        target.orderInfoDtPretime = null;
        target.orderInfoDtTimeToGo = null;
        target.orderInfoDtGravity = null;
        target.orderInfoDtSupport2 = null;
        target.orderInfoDtSupport1 = null;
        target.orderWorkStatSms = null;
        target.orderWorkStatCall = null;
        target.orderSetTimeDelay = null;
        target.ioBeznalIcon = null;
        target.nal = null;
        target.nalValue = null;
        target.bonusValue = null;
        target.totalValue = null;
        target.moneyContainer = null;
        target.totalContainer = null;
        target.bonusContainer = null;
        target.divBonus = null;
        target.contCash = null;
        target.contTrackDistance = null;
        target.ioTrackDistance = null;
    }
}
