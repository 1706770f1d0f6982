/*
 * Shows the working screen for one taxi order: stops, planned and route distance, tariff name,
 * price breakdown, payment split between cash or cashless and bonuses, a countdown or overdue
 * timer, and SMS and call status icons. The order id is read from the fragment arguments. Each
 * refresh looks the order up again in ServiceLocator's store, and an id the store lacks leaves the
 * views as they were. refreshOrderInfo runs once the activity is created, after each order status
 * result, and after any order update whose ids include this order; updateTimer runs on resume and
 * on each BusUPDSeconds tick. The event bus is registered only between onActivityCreated and
 * onDestroyView, so its handlers run while the bound views are set.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.hivetaxi.driver.clubua.R;
import com.squareup.otto.Subscribe;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusUPDSeconds;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateOrderStatusResult;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateOrders;
import ru.aldera.hivetaxidriverapp.network.models.WS_Route;
import ru.aldera.hivetaxidriverapp.network.models.WS_Tariff;
import ru.aldera.hivetaxidriverapp.network.models.geometry.WS_GeometryConditions;
import ru.aldera.hivetaxidriverapp.orders.AddressInfo;
import ru.aldera.hivetaxidriverapp.orders.AppConfig;
import ru.aldera.hivetaxidriverapp.orders.CashItem;
import ru.aldera.hivetaxidriverapp.orders.TaxiOrder;
import ru.aldera.hivetaxidriverapp.tariff.ClassicTariff;
import ru.aldera.hivetaxidriverapp.tariff.Fare;
import ru.aldera.hivetaxidriverapp.tariff.FareSegment;
import ru.aldera.hivetaxidriverapp.ui.BaseFragment;
import ru.aldera.hivetaxidriverapp.ui.orderinfo.HOrderInfoAddress2;
import ru.aldera.hivetaxidriverapp.utils.FormatUtils;

public class FOrderWorkInfo extends BaseFragment {

    /**
     * Copied from the "id" argument in onCreate; every store lookup in this class uses it.
     */
    long orderId;

    @InjectView(R.id.order_work_info_state_text)
    TextView orderWorkInfoStateText;

    @InjectView(R.id.order_work_info_timer)
    TextView orderWorkInfoTimer;

    @InjectView(R.id.order_work_info_timer_sec)
    TextView orderWorkInfoTimerSec;

    @InjectView(R.id.order_info_fare_short_name)
    TextView orderInfoFareShortName;

    @InjectView(R.id.order_work_info_progressbar)
    ProgressBar orderWorkInfoProgressbar;

    @InjectView(R.id.order_work_info_timer_container)
    LinearLayout orderWorkInfoTimerContainer;

    @InjectView(R.id.order_info_address_list)
    LinearLayout orderInfoAddressList;

    @InjectView(R.id.order_layout_info_comment)
    LinearLayout orderLayoutInfoComment;

    @InjectView(R.id.order_info_main_cash_list)
    LinearLayout orderInfoMainCashList;

    @InjectView(R.id.order_info_main_cash_list_cont)
    LinearLayout orderInfoMainCashListCont;

    @InjectView(R.id.order_info_second_cash_list)
    LinearLayout orderInfoSecondCashList;

    @InjectView(R.id.order_info_second_cash_list_cont)
    LinearLayout orderInfoSecondCashListCont;

    @InjectView(R.id.order_info_dt_supply_distance)
    TextView orderInfoDtSupplyDistance;

    @InjectView(R.id.order_info_dt_preicon)
    ImageView orderInfoDtPreicon;

    @InjectView(R.id.order_info_dt_pretime)
    TextView orderInfoDtPretime;

    @InjectView(R.id.order_info_dt_time_to_go)
    TextView orderInfoDtTimeToGo;

    @InjectView(R.id.order_info_dt_gravity)
    View orderInfoDtGravity;

    @InjectView(R.id.order_info_dt_support2)
    ImageView orderInfoDtSupport2;

    @InjectView(R.id.order_info_dt_support1)
    TextView orderInfoDtSupport1;

    @InjectView(R.id.order_work_stat_sms)
    ImageView orderWorkStatSms;

    @InjectView(R.id.order_work_stat_call)
    ImageView orderWorkStatCall;

    @InjectView(R.id.order_set_time_delay)
    FrameLayout orderSetTimeDelay;

    @InjectView(R.id.io_beznal_icon)
    ImageView ioBeznalIcon;

    @InjectView(R.id.nal)
    TextView nal;

    @InjectView(R.id.nal_value)
    TextView nalValue;

    @InjectView(R.id.bonus_value)
    TextView bonusValue;

    @InjectView(R.id.total_value)
    TextView totalValue;

    @InjectView(R.id.money_container)
    LinearLayout moneyContainer;

    @InjectView(R.id.total_container)
    LinearLayout totalContainer;

    @InjectView(R.id.bonus_container)
    LinearLayout bonusContainer;

    @InjectView(R.id.div_bonus)
    View divBonus;

    @InjectView(R.id.cont_cash)
    LinearLayout contCash;

    @InjectView(R.id.cont_track_distance)
    LinearLayout contTrackDistance;

    @InjectView(R.id.io_track_distance)
    TextView ioTrackDistance;

    /**
     * One holder per fare segment, in segment order. updateCashLists compares its size with the
     * fare's segment count to choose between rebuilding the price list and rebinding the existing
     * rows.
     */
    List<HOrderGeoZone> geoZones = new ArrayList<>();
    /**
     * Holder for the idle row. It is created when the price list is rebuilt and rebound with the
     * new fare on later passes.
     */
    HOrderIdle orderIdle;

    public FOrderWorkInfo() {
    }

    /**
     * The id goes into the arguments Bundle under "id", which is the key onCreate reads back.
     * Arguments are kept when the system recreates the fragment, unlike constructor parameters.
     */
    public static FOrderWorkInfo newInstance(long orderId) {
        FOrderWorkInfo f = new FOrderWorkInfo();
        Bundle args = new Bundle();
        args.putLong("id", orderId);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        orderId = getArguments().getLong("id");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.f_order_work_info, container, false);

        // Fields are bound before the view is returned, so they are set by the time
        // onActivityCreated touches them.
        ButterKnife.inject(this, root);

        return root;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Nothing in this class makes the comment block visible again; instead, refreshOrderInfo
        // shows a non-empty order comment as the label of the first stop.
        orderLayoutInfoComment.setVisibility(View.GONE);

        // The first refresh runs before registering, so bus events only ever arrive after the
        // initial content exists.
        refreshOrderInfo();
        App.getBus().register(this);
    }

    @Override
    public void onDestroyView() {
        // Unregistering comes before ButterKnife.reset, so no bus event can reach a handler after
        // the fields have been nulled.
        App.getBus().unregister(this);
        super.onDestroyView();

        ButterKnife.reset(this);
    }

    private void refreshOrderInfo() {
        TaxiOrder o = ServiceLocator.getStore().orderList.findOrderById(orderId);
        if (o != null) {
            contCash.setVisibility(View.GONE);

            List<AddressInfo> stops = o.getStops();

            // Emptied first because this runs on every refresh; without it each refresh would
            // append a second copy of the stops.
            orderInfoAddressList.removeAllViews();
            for (int i = 0; i < stops.size(); i++) {
                AddressInfo a = stops.get(i);
                // Overwrites the label of the first AddressInfo returned by getStops with the
                // order comment, but only when the comment is non-empty.
                if (i == 0 && o.comment != null && o.comment.length() != 0) {
                    a.label = o.comment;
                }
                // The third flag marks the last stop only when there are at least two stops, and
                // the fourth marks the first. With 3 stops: i=0 gives (false, true), i=1 gives
                // (false, false), i=2 gives (true, false).
                HOrderInfoAddress2 addressHolder = new HOrderInfoAddress2(orderInfoAddressList, a, i != 0 && i == stops.size() - 1, i == 0);
                orderInfoAddressList.addView(addressHolder.rootView);
            }

            // A single stop was drawn as the first row and not as the last, so an address-less row
            // flagged as last is added to close the list.
            if (stops.size() == 1) {
                HOrderInfoAddress2 addressHolder = new HOrderInfoAddress2(orderInfoAddressList, null, true, false);
                orderInfoAddressList.addView(addressHolder.rootView);
            }

            updateCashLists(o);

            // 1000 matches the 1000f scale used in showTimer, so progress is measured in
            // thousandths of maxSeconds.
            orderWorkInfoProgressbar.setMax(1000);

            {
                orderInfoDtGravity.setVisibility(View.VISIBLE);

                // предварительный заказ
                if (o.preorder) {
                    orderInfoDtPretime.setVisibility(View.VISIBLE);
                    orderInfoDtPreicon.setVisibility(View.VISIBLE);

                    // The short label wins when both labels are set. If both are null the views
                    // stay visible with whatever text and icon they had before.
                    if (o.shortTimeLabel != null) {
                        orderInfoDtPretime.setText(o.shortTimeLabel);
                        orderInfoDtPreicon.setImageResource(R.drawable.order_small_timer);
                    }
                    else if (o.longTimeLabel != null) {
                        orderInfoDtPretime.setText(o.longTimeLabel);
                        orderInfoDtPreicon.setImageResource(R.drawable.order_calendar);
                    }
                } else {
                    orderInfoDtPretime.setVisibility(View.GONE);
                    orderInfoDtPreicon.setVisibility(View.GONE);
                }

                // название тарифа; если не задано, строка скрыта
                String tariffTitle = null;
                if (o.tariff != null) {
                    tariffTitle = o.tariff.shortName;
                }
                if (tariffTitle == null || tariffTitle.length() == 0) {
                    orderInfoFareShortName.setVisibility(View.GONE);
                }
                else {
                    orderInfoFareShortName.setVisibility(View.VISIBLE);
                    orderInfoFareShortName.setText(tariffTitle);
                }

                orderInfoDtSupplyDistance.setVisibility(View.VISIBLE);
                orderInfoDtSupport1.setVisibility(View.VISIBLE);
                orderInfoDtSupport2.setVisibility(View.VISIBLE);

                if (o.getPayType() == 2) {
                    orderInfoDtSupplyDistance.setVisibility(View.GONE);
                    orderInfoDtSupport1.setVisibility(View.GONE);
                    orderInfoDtSupport2.setVisibility(View.GONE);
                }
                else {
                    orderInfoDtSupplyDistance.setVisibility(View.VISIBLE);
                    orderInfoDtSupport1.setVisibility(View.VISIBLE);
                    orderInfoDtSupport2.setVisibility(View.VISIBLE);

                    // плановая дистанция; если не задана, то «--»
                    orderInfoDtSupplyDistance.setText(o.distance == 0 ? "--" : "" + FormatUtils.roundToDecimals( (float)(double) o.distance, 1));
                }

            }

            // иконки состояний
            {
                updateStatusIcons(o);
            }
        }
    }

    /**
     * Without priceState, only the route distance and container visibility change and both price
     * lists are left empty. With a Fare, the main list is either rebuilt from the fare or its
     * existing segment and idle rows are rebound. Both containers are hidden first, so each branch
     * decides what becomes visible.
     */
    void updateCashLists(TaxiOrder o) {
        double distance = o.distance;
        List<CashItem> items = o.parameterItems;

        orderInfoMainCashListCont.setVisibility(View.GONE);
        orderInfoSecondCashListCont.setVisibility(View.GONE);

        // The payment summary is refreshed on every pass, whichever price branch follows.
        updatePaymentInfo(o);

        if (o.priceState == null) {
            float cash = o.cost;

            // Both lists are cleared and nothing is added to them in this branch.
            orderInfoMainCashList.removeAllViews();

            orderInfoSecondCashList.removeAllViews();

            // дистанция по маршруту
            {
                WS_Route route = o.route;
                if (route != null) {
                    Float roundedDistance = FormatUtils.roundToDecimals(route.distance, 1);
                    String suffix = getDistanceSuffix();
                    String text = roundedDistance.toString() + suffix;

                    contTrackDistance.setVisibility(View.VISIBLE);
                    // The view receives only the rounded number, without the distance suffix.
                    ioTrackDistance.setText(roundedDistance.toString());
                }
                else {
                    contTrackDistance.setVisibility(View.GONE);
                }
            }
            orderInfoMainCashListCont.setVisibility(View.VISIBLE);
            // The second list's container shows only when parameterItems is non-empty, although
            // the list inside was just emptied.
            orderInfoSecondCashListCont.setVisibility(items.size() != 0 ? View.VISIBLE : View.GONE);

        }
        else {
            Fare fare = o.priceState;

            orderInfoMainCashListCont.setVisibility(View.GONE);
            orderInfoSecondCashListCont.setVisibility(View.GONE);

            // A rebuild happens when the holder count differs from the segment count. Example:
            // first pass, geoZones is empty and the fare has 2 segments, so it rebuilds; a later
            // pass still with 2 segments only rebinds. A rebuild also happens when the count
            // changes, such as 2 becoming 3.
            if (geoZones.size() != fare.segments.size()) {

                ClassicTariff ft = fare.base;

                orderInfoMainCashList.removeAllViews();
                orderInfoMainCashListCont.setVisibility(View.VISIBLE);

                // Both variants show ft.rate; only the label differs, chosen by isMinimalkaOnly.
                if (o.isMinimalkaOnly()) {
                    HOrderOption op = new HOrderOption(orderInfoMainCashList, new CashItem(0, getString(R.string.order_info_path), ft.rate), o.nonCash, null);
                    orderInfoMainCashList.addView(op.itemView);

                }
                else {
                    HOrderOption op = new HOrderOption(orderInfoMainCashList, new CashItem(0, getString(R.string.initial_charge), ft.rate), o.nonCash, null);
                    orderInfoMainCashList.addView(op.itemView);
                }

                // Paid waiting gets a row only when its value is positive.
                if (fare.getCheckIdleValue() > 0) {
                    orderInfoMainCashList.addView(new HOrderOption(orderInfoMainCashList, new CashItem(0, getString(R.string.paid_waiting), fare.getCheckIdleValue()), o.nonCash, null).itemView);
                }

                for (CashItem item : items) {
                    // Parameter items are passed false for the cashless flag, unlike the fare
                    // rows, which pass o.nonCash.
                    HOrderOption vHolder = new HOrderOption(orderInfoMainCashList, item, false, null);
                    orderInfoMainCashList.addView(vHolder.itemView);
                }

                float corrected = fare.getCheckExtraValue();
                // Any non-zero dispatcher correction is listed, negative ones included.
                if (corrected != 0) {
                    HOrderOption vHolder = new HOrderOption(orderInfoMainCashList, new CashItem(0, getString(R.string.corrected_by_dispatcher), corrected), o.nonCash, null);
                    orderInfoMainCashList.addView(vHolder.itemView);
                }

                // Created after the fixed rows and kept in orderIdle so the rebind branch can
                // update it without rebuilding.
                orderIdle = new HOrderIdle(orderInfoMainCashList, fare, o.nonCash);
                orderInfoMainCashList.addView(orderIdle.itemView);

                // Cleared before refilling so that its size ends equal to the segment count, which
                // the size check above relies on next time.
                geoZones.clear();
                if (fare.segments != null) {
                    for (FareSegment s : fare.segments) {
                        // find zone name
                        WS_GeometryConditions cond = null;
                        if (o.mainTariff != null) {
                            cond = o.mainTariff.findCondition(s.segmentId);
                        }
                        // The zone name comes from the main tariff condition whose id matches the
                        // segment. When there is no main tariff or no match, the suburban string
                        // is used.
                        String name = cond != null ? cond.props.name : getString(R.string.suburban);
                        HOrderGeoZone item = new HOrderGeoZone(orderInfoMainCashList, s, name, fare.tariffDto);
                        geoZones.add(item);
                        orderInfoMainCashList.addView(item.headerView);
                    }
                }
            } else {
                // Rebinds by index, so segment i must still correspond to the holder built for
                // segment i on the last rebuild.
                for (int i = 0; i < fare.segments.size(); i++) {
                    geoZones.get(i).bind(fare.segments.get(i), null);
                }
                if (orderIdle != null) {
                    orderIdle.bind(fare);
                }
            }
        }
    }

    /**
     * Bonuses are subtracted from the half-cent-rounded cost and the result is floored at zero.
     * Example: cost 300 and bonus 120 leave cash 180, with total 180+120=300. Cost 100 and bonus
     * 150 give −50, floored to 0, so the total shows 0+150=150 and not the cost.
     */
    private void updatePaymentInfo(TaxiOrder o) {
        BigDecimal cash = FormatUtils.roundToHalfCent(BigDecimal.valueOf(o.cost));

        if (o.payWithBonuses != null && o.payWithBonuses > 0) {

            // вычитаем бонусы, не опускаясь ниже нуля
            cash = FormatUtils.roundToHalfCent(cash.subtract(BigDecimal.valueOf(o.payWithBonuses)));
            if (cash.signum() < 0) {
                cash = BigDecimal.ZERO;
            }
        }

        if (o.nonCash) {
            ioBeznalIcon.setVisibility(View.VISIBLE);
            nal.setText(R.string.order_pay_cashless);
            nalValue.setTextColor(getColor(R.color.text_extra));
        } else {
            ioBeznalIcon.setVisibility(View.GONE);
            nal.setText(R.string.owf_cash);
        }

        boolean isBonus = o.payWithBonuses != null && o.payWithBonuses > 0;
        // The money block appears when bonuses are used, when the order is cashless, or both; a
        // plain cash order hides it.
        boolean cashless =   isBonus || o.nonCash;

        if (!cashless) {
            moneyContainer.setVisibility(View.GONE);
        } else {
            moneyContainer.setVisibility(View.VISIBLE);
            nalValue.setText(FormatUtils.formatMoneyWithPrefix(getActivity(), "", cash));

            if (isBonus) {
                divBonus.setVisibility(View.VISIBLE);
                bonusContainer.setVisibility(View.VISIBLE);
                totalContainer.setVisibility(View.VISIBLE);
                // The total is rebuilt from the floored cash plus the bonus, which is why it can
                // exceed the cost when the bonus covers more than the cost.
                BigDecimal total = cash.add(BigDecimal.valueOf(o.payWithBonuses));

                bonusValue.setText(FormatUtils.formatMoney(getActivity(), FormatUtils.roundToHalfCent(BigDecimal.valueOf(o.payWithBonuses))));
                totalValue.setText(FormatUtils.formatMoney(getActivity(), FormatUtils.roundToHalfCent(total)));
            } else {
                divBonus.setVisibility(View.GONE);
                bonusContainer.setVisibility(View.GONE);
                totalContainer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Subscribe
    public void onBusUPDSeconds(BusUPDSeconds m) {
        updateTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws right away on resume rather than waiting for the next tick.
        updateTimer();
    }

    /**
     * Status 2 counts down to indicateTime and shows overdue time once it passes; status 3 does
     * the same with idle labels. Any other status leaves the timer as it was. The delay button is
     * hidden at the start of each call and is shown only in status 2.
     */
    void updateTimer() {
        TaxiOrder o = ServiceLocator.getStore().orderList.findOrderById(orderId);
        if (o != null) {
            AppConfig cfg = ServiceLocator.getStore().config;

            orderSetTimeDelay.setVisibility(View.GONE);
            if (o.status == 2) {

                // кнопка назначения опоздания ко времени подачи
                if (o.driverLateStartTime != null) {
                    // Seconds until the late-start time by server clock. The button appears once
                    // this is zero or below; for example, a late start 30 s ahead gives 30 and
                    // keeps it hidden.
                    long onDelayLeft = (o.driverLateStartTime.getMillis() - cfg.getServerTime()) / 1000L;
                    orderSetTimeDelay.setVisibility(onDelayLeft <=0 ? View.VISIBLE : View.GONE);
                }


                // Positive seconds are counted down in the good colour. Zero or below is shown as
                // its magnitude in the danger colour: indicateTime 90 s ago gives −90,
                // showTimer(90) renders "00:01" and "30".
                long totalSeconds = (o.indicateTime.getMillis() - cfg.getServerTime()) / 1000L;
                if (totalSeconds > 0) {
                    orderWorkInfoStateText.setText(getString(R.string.order_work_time_to_go));
                    int color = getColor(R.color.text_good);
                    orderWorkInfoStateText.setTextColor(color);
                    orderWorkInfoTimer.setTextColor(color);
                    orderWorkInfoTimerSec.setTextColor(color);
                    showTimer(totalSeconds, 0, true);
                } else {
                    orderWorkInfoStateText.setText(getString(R.string.order_work_time_delay));
                    showTimer(totalSeconds * -1, 0, true);
                    int color = getColor(R.color.text_danger);
                    orderWorkInfoStateText.setTextColor(color);
                    orderWorkInfoTimer.setTextColor(color);
                    orderWorkInfoTimerSec.setTextColor(color);
                }
            } else if (o.status == 3) {
                // Same arithmetic as status 2; while time is left it is free idle, and once past
                // indicateTime it is paid idle.
                long totalSeconds = (o.indicateTime.getMillis() - cfg.getServerTime()) / 1000L;
                if (totalSeconds > 0) {
                    showTimer(totalSeconds, 0, true);
                    orderWorkInfoStateText.setText(R.string.order_work_free_idle);
                    int color = getColor(R.color.text_good);
                    orderWorkInfoStateText.setTextColor(color);
                    orderWorkInfoTimer.setTextColor(color);
                    orderWorkInfoTimerSec.setTextColor(color);
                } else {
                    showTimer(-totalSeconds, 0, true);
                    orderWorkInfoStateText.setText(R.string.order_work_paid_idle);
                    int color = getColor(R.color.text_danger);
                    orderWorkInfoStateText.setTextColor(color);
                    orderWorkInfoTimer.setTextColor(color);
                    orderWorkInfoTimerSec.setTextColor(color);
                }
            }
        }
    }

    /**
     * Negative input is clamped to 0. With isWholeHours the main text is HH:MM and seconds go to
     * the second view: 3725 gives "01:02" and "05". Without it the main text is total minutes,
     * "62". Every call in this class passes maxSeconds 0 and true, so the progress bar stays
     * hidden.
     */
    void showTimer(long totalSeconds, long maxSeconds, boolean isWholeHours) {
        if (totalSeconds < 0)
            totalSeconds = 0;

        long hours = totalSeconds / 3600;
        long minutes = isWholeHours ? (totalSeconds / 60) % 60 : (totalSeconds / 60);
        long seconds = totalSeconds % 60;

        String timer = isWholeHours ? String.format("%02d:%02d", hours, minutes) : String.format("%02d", minutes);
        orderWorkInfoTimer.setText(timer);
        orderWorkInfoTimerSec.setText(String.format("%02d", seconds));

        if (maxSeconds > 0) {
            orderWorkInfoProgressbar.setVisibility(View.VISIBLE);
            // Progress is scaled to the 1000 maximum; for example, 300 of 600 seconds gives 500.
            orderWorkInfoProgressbar.setProgress((int) ((1000f / maxSeconds) * totalSeconds));
        } else {
            orderWorkInfoProgressbar.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.order_set_time_delay)
    public void onPuseTimeDelayClicked() {
        // The order is looked up first, so the late-arrival screen opens only for an order still
        // in the store.
        TaxiOrder o = ServiceLocator.getStore().orderList.findOrderById(orderId);
        if (o != null) {
            getWorkActivity().showLateArrival(orderId);
        }
    }

    @Subscribe
    public void onBusUpdateOrderStatusResult(BusUpdateOrderStatusResult m) {
        Log.d("ddffdfd", "o0");
        // Any status result triggers a full refresh, whichever order it concerns.
        refreshOrderInfo();
    }

    @Subscribe
    public void onBusUpdateOrder(BusUpdateOrders m) {
        // Order updates refresh this screen only when their ids include this order.
        if (m.ids.contains(orderId)) {
            refreshOrderInfo();
        }
    }

    /**
     * Both icons are hidden unless the status is 2 or 3. messageStatus 1 or 2 shows sent, 3 shows
     * delivered, and anything else shows not sent. callStatus 0 shows success, −1 shows never, and
     * any other value shows failed.
     */
    private void updateStatusIcons(TaxiOrder o) {
        if (o.status != 2 && o.status != 3) {
            orderWorkStatSms.setVisibility(View.GONE);
            orderWorkStatCall.setVisibility(View.GONE);
        } else {


            /**
             * Иконки статуса смс и звонка видимы только в статусах заказа 2 и 3.
             */
            // иконки состояний
            orderWorkStatSms.setVisibility(View.VISIBLE);
            orderWorkStatSms.setImageResource(R.drawable.sms_disabled_vector);
            if (o.messageStatus == 1 || o.messageStatus == 2) {
                orderWorkStatSms.setImageResource(R.drawable.sms_sent_vector);
            } else if (o.messageStatus == 3) {
                orderWorkStatSms.setImageResource(R.drawable.sms_delivered_vector);
            } else {
                orderWorkStatSms.setImageResource(R.drawable.sms_not_sent_vector);
            }

            orderWorkStatCall.setVisibility(View.VISIBLE);
            if (o.callStatus == 0) {
                orderWorkStatCall.setImageResource(R.drawable.call_success_vector);
            } else if (o.callStatus == -1) {
                orderWorkStatCall.setImageResource(R.drawable.call_never_vector);
            } else {
                orderWorkStatCall.setImageResource(R.drawable.call_failed_vector);
            }
        }
    }
}
