/*
 * Shows a running taximeter for one order: the fare, elapsed time, distance, speed, tariff and
 * zone indicators, idle state, bonus payment and a link to another pending order. The order id
 * comes from the fragment arguments in onCreate. Every redraw goes through refreshOrderView, which
 * looks the order up again in the store by that id. Redraws happen on resume, on each seconds tick
 * from the event bus, on order status results, and on order updates that include this id.
 * refreshOrderView finds or creates the order's tariff meters, starts a pricing session, stores
 * the resulting Fare on the order and passes it to the helpers that fill each part of the screen.
 * Clicks toggle idle timing, show tariff details or open the other order.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.hivetaxi.driver.clubua.R;
import com.squareup.otto.Subscribe;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.RoundingMode;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusGPSLocation;
import ru.aldera.hivetaxidriverapp.bus.BusShowToast;
import ru.aldera.hivetaxidriverapp.bus.BusUPDSeconds;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateOrderStatusResult;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateOrders;
import ru.aldera.hivetaxidriverapp.network.models.WS_Tariff;
import ru.aldera.hivetaxidriverapp.orders.AppConfig;
import ru.aldera.hivetaxidriverapp.orders.TaxiOrder;
import ru.aldera.hivetaxidriverapp.tariff.Fare;
import ru.aldera.hivetaxidriverapp.tariff.TariffEngine;
import ru.aldera.hivetaxidriverapp.tariff.TaximeterManager;
import ru.aldera.hivetaxidriverapp.ui.ArgsFragment;
import ru.aldera.hivetaxidriverapp.ui.BaseFragment;
import ru.aldera.hivetaxidriverapp.utils.DialogUtils;
import ru.aldera.hivetaxidriverapp.utils.FormatUtils;

public class FTaximeterTotal extends ArgsFragment
{
    /**
     * Stores the order id under "id", which onCreate reads back. The portrait layout is set here,
     * but onCreateView inflates its own layout chosen by orientation.
     */
    public static BaseFragment newInstance(long orderId)
    {
        return new FTaximeterTotal()
                .withLong("id", orderId)
                .withViewId(R.layout.f_taxi_total_portrait);
    }

    @InjectView(R.id.ows_inprogress_money) TextView owsInprogressMoney;
    @InjectView(R.id.ows_inprogress_time_min) TextView owsInprogressTimeMin;
    @InjectView(R.id.ows_inprogress_time_sec) TextView owsInprogressTimeSec;
    @InjectView(R.id.ows_inprogress_money_kop) TextView owsInprogressMoneyKop;
    @InjectView(R.id.ows_inprogress_dist) TextView owsInprogressDist;
    @InjectView(R.id.ows_inprogress_dist_km) TextView owsInprogressSpeedKmh;
    @InjectView(R.id.ows_inprogress_fare_short_name) TextView owsInprogressFareShortName;


    @InjectView(R.id.tt_geozone) TextView ttGeoZone;
    @InjectView(R.id.tt_fare_route_indicator) ImageView ttRouteIndicator;
    @InjectView(R.id.tt_fare_time_indicator) ImageView ttTimeIndicator;
    @InjectView(R.id.tt_button_ic_status) ImageView ttButtonIcStatus;
    @InjectView(R.id.tt_idle_time) TextView ttIdleTime;
    @InjectView(R.id.tt_view_correct) View ttViewCorrect;
    @InjectView(R.id.tt_idle_time_info) TextView ttIdleTimeInfo;
    @InjectView(R.id.tt_idle_time_on_text_view) TextView ttIdleTimeOnValue;
    @InjectView(R.id.ows_beznal_icon)ImageView ttBeznalIcon;
    @InjectView(R.id.tt_button_idle) LinearLayout ttButtonIdle;
    @InjectView(R.id.tt_bonus_cont) LinearLayout bonusCont;
    @InjectView(R.id.cont_rel)LinearLayout contRel;
    @InjectView(R.id.tt_bonus_value) TextView  bonusValue;
    @InjectView(R.id.ows_inprogress_speed) TextView inprogressSpeed;
    @InjectView(R.id.adress_start) TextView adressStart;


    /**
     * Set once in onCreate. Every handler uses it to find the order again instead of holding a
     * TaxiOrder reference.
     */
    long orderId;
    /**
     * Updated from GPS bus events. The speed and stop checks in updateIdleState read the location
     * tracker directly instead.
     */
    Location lastLocation;

    public long getOrderId(){
        return orderId;
    }

    /**
     * After the normal detach, reflection sets the support Fragment's private
     * mChildFragmentManager field to null on this instance. If the field is missing or not
     * accessible, the checked exception is wrapped in a RuntimeException.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        Field childFragmentManager;
        try {
            childFragmentManager = Fragment.class.getDeclaredField(
                    "mChildFragmentManager");
            childFragmentManager .setAccessible(true);
            childFragmentManager .set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Picks the landscape or portrait layout from ServiceLocator.isLandscape and binds the
     * injected fields to it.
     */
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(ServiceLocator.isLandscape() ? R.layout.f_taxi_total_landscape : R.layout.f_taxi_total_portrait, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // getArguments must hold the "id" long written by newInstance.
        orderId = getArguments().getLong("id");
    }

    /**
     * Releases the keep-screen-on request that onResume makes, so the two calls stay paired.
     */
    @Override public void onPause()
    {
        super.onPause();
        getWorkActivity().allowScreenOff();
    }

    @Subscribe
    public void onBusUPDSeconds(BusUPDSeconds event){
        refreshOrderView();
    }

    @Override public void onResume()
    {
        super.onResume();
        getWorkActivity().keepScreenOn();
        refreshOrderView();
    }

    /**
     * Does nothing if the order is no longer in the store. The bonus and linked-order rows update
     * for any status. The meter display updates only when status is 4 and a main tariff is set.
     */
    void refreshOrderView()
    {
        TaxiOrder order = ServiceLocator.getStore().orderList.findOrderById(orderId);
        if (order == null)
            return;
        // The bonus amount is rounded half-up to two decimals, so 7.5 is shown as "7.50".
        if(order.payWithBonuses!=null){
            bonusCont.setVisibility(View.VISIBLE);
            BigDecimal bigDecimal = BigDecimal.valueOf(order.payWithBonuses.floatValue());
            bigDecimal = bigDecimal.setScale(2,RoundingMode.HALF_UP);
            String buf = bigDecimal +"";
            bonusValue.setText(buf);
        }else bonusCont.setVisibility(View.GONE);

        long id=findOtherOrderId();
        if(id!=0){
            contRel.setVisibility(View.VISIBLE);
            TaxiOrder taxiOrder = ServiceLocator.getStore().orderList.findOrderById(id);
            adressStart.setText(taxiOrder.startAddress);
        } else contRel.setVisibility(View.GONE);
        if (order.status == 4)
        {
            if(order.mainTariff !=null){
                // If no meter exists under the base key yet, the main tariff is applied to create
                // one and the lookup is repeated.
                TariffEngine meter = TaximeterManager.getInstance().getMeter(order.getBaseKey());
                if(meter == null){
                    order.applyTariff(order.mainTariff, order.getBaseKey());
                    meter = TaximeterManager.getInstance().getMeter(order.getBaseKey());
                }
                if(meter!=null){
                    // A meter for the secondary tariff is created under the continuation key only
                    // if that key has none.
                    if(order.secondaryTariff != null){
                        if (TaximeterManager.getInstance().getMeter(order.getContinuationKey())==null)
                            order.applyTariff(order.secondaryTariff, order.getContinuationKey());
                    }
                    // The fare actually shown comes from the meter under the cache key, not from
                    // the base meter looked up above.
                    meter = TaximeterManager.getInstance().getMeter(order.getCacheKey());
                    Fare OWSpriceState = meter.startSession(order);
                    // A null session result keeps the order's previous priceState, so the display
                    // falls back to the last known fare.
                    if (OWSpriceState == null)
                        OWSpriceState = order.priceState;

                    order.priceState = OWSpriceState;
                    ttViewCorrect.setVisibility(View.VISIBLE);
                    ttIdleTimeInfo.setVisibility(View.GONE);
                    ttIdleTime.setVisibility(View.GONE);
                    ttIdleTimeOnValue.setVisibility(View.VISIBLE);

                    float scaleFactor = App.instance.getScreenScaleFactor();

                    // With no fare at all, the money field shows a waiting message at a smaller
                    // size, and time, tariff name and distance are blanked.
                    if (OWSpriceState == null)
                    {
                        owsInprogressMoney.setTextSize(TypedValue.COMPLEX_UNIT_SP,25*scaleFactor);
                        owsInprogressMoneyKop.setVisibility(View.GONE);
                        owsInprogressMoney.setText(R.string.wait_upd_cost_order);
                        owsInprogressTimeMin.setText("");
                        owsInprogressTimeSec.setText("");
                        owsInprogressFareShortName.setText("");
                        owsInprogressDist.setText("");
                    }
                    else
                    {
                        float baseCost = OWSpriceState.getBaseCost();

                        // The font shrinks as the amount gains digits: 5000 uses 104 sp times the
                        // screen scale, and 50000 uses 92.
                        float moneyTextSize;
                        if(baseCost<10000)
                            moneyTextSize = 104*scaleFactor;
                        else if(baseCost< 100000)
                            moneyTextSize = 92*scaleFactor;
                        else if(baseCost<1000000)
                            moneyTextSize = 76*scaleFactor;
                        else if(baseCost< 10000000)
                            moneyTextSize = 64*scaleFactor;
                        else
                            moneyTextSize = 56*scaleFactor;

                        owsInprogressMoney.setTextSize(TypedValue.COMPLEX_UNIT_SP, moneyTextSize);
                        // The fractional part is drawn at half the size of the main amount.
                        owsInprogressMoneyKop.setTextSize(TypedValue.COMPLEX_UNIT_SP, moneyTextSize / 2);

                        // Below 1000 the amount is split. For 123.456, round(12345.6) is 12346, so
                        // the main text is 12346/100 = 123 and the underlined part is 12346%100 =
                        // 46. From 1000 up, only the rounded whole amount is shown.
                        if (baseCost < 1000)
                        {
                            owsInprogressMoney.setText((Math.round(baseCost * 100) / 100) + "");
                            owsInprogressMoneyKop.setText(Html
                                    .fromHtml(String.format("<u>%02d</u>", (Math.round(baseCost * 100) % 100))));
                            owsInprogressMoneyKop.setVisibility(View.VISIBLE);
                        }
                        else
                        {
                            owsInprogressMoney.setText(FormatUtils.roundToNearestInt(baseCost) + "");
                            owsInprogressMoneyKop.setVisibility(View.GONE);
                        }


                        // Elapsed seconds since the last status change, measured on server time
                        // and clamped at 0. For example, 3725 s gives min 62 and sec 5. With h =
                        // 1, min becomes 2, so the display shows "1:02" and "05".
                        long dlt = (ServiceLocator.getStore().config.getServerTime() - order.lastStatusChangeTime.getMillis()) / 1000;
                        if (dlt < 0)
                            dlt = 0;
                        int min = (int) (dlt / 60);
                        int sec = (int) (dlt % 60);
                        int h = min / 60;
                        if (h > 0)
                            min = min % 60;

                        // minutes are zero-padded only when hours are shown
                        owsInprogressTimeMin.setText(
                                h > 0 ? (h + ":" + ((min < 10) ? ("0" + min) : min)) : ("" + min)
                        );
                        owsInprogressTimeSec.setText(((sec < 10) ? ("0" + sec) : sec) + "");
                        showDistance(OWSpriceState);


                        // The tariff name is hidden when the order has no tariff or its short name
                        // is null or empty.
                        if ((order.tariff != null) && (order.tariff.shortName != null) && (order.tariff.shortName.length() > 0))
                        {
                            owsInprogressFareShortName.setVisibility(View.VISIBLE);
                            owsInprogressFareShortName.setText(order.tariff.shortName);
                        }
                        else
                            owsInprogressFareShortName.setVisibility(View.GONE);

                        updateZoneAndIndicators(order);

                        updateIdleState(OWSpriceState);

                        ttBeznalIcon.setVisibility(order.nonCash?View.VISIBLE:View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Sets the idle button's icon, background and visibility and the idle time text from the fare
     * state, then the current speed. The code treats a state with version 3 as stopped.
     */
    private void updateIdleState(Fare state)
    {
        long ttWaitMillis = state.getTotalWaitMillis();
        boolean isStopped = state.version == 3; //true if it stopped

        if (isStopped)
        {
            ttIdleTimeOnValue.setVisibility(View.GONE);
            ttIdleTime.setVisibility(View.VISIBLE);
            ttButtonIcStatus.setImageDrawable(getDrawable(R.drawable.ic_taximetr_play));

            // While stopped, a recalculated fare gets a different button background from one that
            // is not recalculated.
            if (state.recalculated)
            {
                ttButtonIdle.setBackgroundResource(R.drawable.bg_tt_button_idle_safe);
            }
            else
            {
                ttButtonIdle.setBackgroundResource(R.drawable.bg_tt_button_idle_on);
            }
        }
        else
        {
            ttIdleTimeOnValue.setVisibility(View.VISIBLE);
            ttIdleTime.setVisibility(View.GONE);
            ttIdleTimeOnValue.setText(getString(R.string.tt_idle_time_on_value));
            ttButtonIcStatus.setImageDrawable(getDrawable(R.drawable.ic_taximetr_pause));
            ttButtonIdle.setBackgroundResource(R.drawable.bg_tt_button_idle_off);
        }


        // Idle time is shown once any wait has built up, or while stopped. A recalculated fare
        // shows lastUpdate in seconds instead of the total wait.
        if (ttWaitMillis > 0 || isStopped)
        {
            ttIdleTime.setVisibility(View.VISIBLE);
            if(state.recalculated)
                ttIdleTime.setText(AppConfig.formatMinutes((int)((state.lastUpdate)/1000)));
            else
                ttIdleTime.setText(AppConfig.formatMinutes((int)((ttWaitMillis)/1000)));
        }
        Location last = App.instance.getLocationTracker().location;
        inprogressSpeed.setText(getSpeedKmh(last)+"");
        // Without a location, or with accuracy of 30 or worse, the code returns before the stop
        // checks, so the idle button keeps whatever visibility it had.
        if (last==null||(last.getAccuracy() >= 30)) return;
        // More than 15 seconds without movement hides the button unless the state is stopped. At
        // 15 or less it is shown. Stopped with more than 15 leaves it unchanged.
        if (App.instance.getLocationTracker().getStopSeconds() > 15  && !isStopped){
            ttButtonIdle.setVisibility(View.GONE);
        }
        if(App.instance.getLocationTracker().getStopSeconds() <= 15){
            ttButtonIdle.setVisibility(View.VISIBLE);
        }
    }

    private int getSpeedKmh(Location location) {
        // The speed is scaled to km/h before the cast, so 13.9 m/s becomes 13.9*3600/1000 = 50
        // km/h. Without a location it is 0.
        return location != null ? ((int) (location.getSpeed()*3600/1000)) : 0;
    }

   /**
    * The order is fetched again by id, and a click on a vanished order is ignored.
    */
   @OnClick({R.id.tt_button_idle})
    public void onIdleButtonClicked()
   {
       TaxiOrder order = ServiceLocator.getStore().orderList.findOrderById(orderId);
       if (order!=null)
           toggleIdleTimers(order);
    }

    /**
     * Runs the same search as refreshOrderView, so it opens the order whose address is shown, if
     * one still exists.
     */
    @OnClick(R.id.cont_rel)
    public void onContRel(){
        long id = findOtherOrderId();
        if(id!=0){
            getWorkActivity().openOrder(id);
        }
    }

    /**
     * Returns the first preorder in list order that is not this order and has status 2. The value
     * 0 means none was found.
     */
    private long findOtherOrderId(){
        for (TaxiOrder taxiOrder : ServiceLocator.getStore().orderList.getPreorders()) {
            if(taxiOrder.orderId!=orderId&&taxiOrder.status==2)
                return taxiOrder.orderId;
        }
        return 0;
    }

    /**
     * Despite the name, both the base and the continuation meters are only ever enabled here. The
     * toast then reports the state of the base meter: status 3 shows the idle-on text, and any
     * other status shows idle-off. Returns true only when there is no base meter, in which case
     * nothing is shown or refreshed.
     */
    private boolean toggleIdleTimers(TaxiOrder order)
    {
        TariffEngine meter = TaximeterManager.getInstance().getMeter(order.getBaseKey());
        TariffEngine cont = TaximeterManager.getInstance().getMeter(order.getContinuationKey());

        //turn on both main and cont if possible
        if (meter != null)
            meter.setEnabled(true);
        if (cont != null)
            cont.setEnabled(true);

        if (meter != null)
        {
            if (meter.getStatus() == 3) {
                Toast.makeText(getActivity(), R.string.idle_timer_on, Toast.LENGTH_LONG).show();
            }
            else {
                Toast.makeText(getActivity(), R.string.idle_timer_off, Toast.LENGTH_LONG).show();
            }
            refreshOrderView();
            return false;
        }
        return true;
    }

    /**
     * Needs a priceState, because the dialog reads its rate flags. The dialog lists the tariff
     * name and whether the time rate and the distance rate are on.
     */
    @OnClick({R.id.tt_fare_time_indicator, R.id.tt_fare_route_indicator, R.id.ows_inprogress_fare_short_name})
    public void onRouteTimeTarif(){
        TaxiOrder order = ServiceLocator.getStore().orderList.findOrderById(orderId);
        if (order == null || order.priceState == null)
            return;
        String titletxt = "";
        String txt;
        WS_Tariff tariff = order.tariff;
        if(tariff!=null){
            titletxt = getResources().getString(R.string.current_rate) + tariff.shortName + "\n";
            if (tariff.shortName == null || tariff.shortName.length() == 0)
                titletxt = "";

        }
        // t holds the distance flag, which goes into the dist_cost line. l holds the time flag,
        // which goes into the time_cost line.
        boolean t = order.priceState.breakdown.distanceRateActive;
        boolean l = order.priceState.breakdown.timeRateActive;

        txt = titletxt + getResources().getString(R.string.time_cost) +(l ? getResources().getString(R.string.caps_on) : getResources().getString(R.string.caps_off));
        txt += "\n";
        txt += getResources().getString(R.string.dist_cost) + (t ? getResources().getString(R.string.caps_on) : getResources().getString(R.string.caps_off));

        DialogUtils.showOneButtonDialog(getResources().getString(R.string.detailed),txt,getWorkActivity());
    }

    /**
     * Posts the text on the event bus as a BusShowToast instead of showing it in this fragment.
     */
    @Override public void showLongToast(String toastText)
    {
        App.getBus().post(new BusShowToast(toastText));
    }


    /**
     * Reads order.priceState, so it must run after refreshOrderView has assigned that field.
     */
    private void updateZoneAndIndicators(TaxiOrder order)
    {
        ttGeoZone.setText(order.getToCityName());
        ttRouteIndicator.setImageResource(order.priceState.breakdown.distanceRateActive ? R.drawable.tt_route_on : R.drawable.tt_route_off);
        ttTimeIndicator.setImageResource(order.priceState.breakdown.timeRateActive ? R.drawable.tt_time_on : R.drawable.tt_time_off);
    }



    @Subscribe
    public void onBusUpdateOrderStatusResult(BusUpdateOrderStatusResult ev)
    {
        refreshOrderView();
    }

    /**
     * Ignores updates whose id set does not contain this fragment's order.
     */
    @Subscribe
    public void onBusUpdateOrder(BusUpdateOrders ev)
    {
        if (ev.ids.contains(orderId))
            refreshOrderView();
    }

    @Subscribe
    public void onBusGPSLocation(BusGPSLocation ev)
    {
        lastLocation = ev.location;
    }

    /**
     * The breakdown distance is divided by 1000 and then formatted with one decimal, so 12345
     * becomes 12.345 before formatting.
     */
    void showDistance(Fare state)
    {
        String str = FormatUtils.formatOneDecimal(state.breakdown.distance/1000.f);
        owsInprogressDist.setText(str);
    }
}
