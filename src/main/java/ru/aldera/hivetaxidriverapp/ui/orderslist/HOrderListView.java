/*
 * A row holder for the orders list: it inflates current_orders_rowlayout, binds its views, and
 * bind fills them from a TaxiOrder. bind sets the background, addresses, client and driver cost,
 * the status block with a mm:ss time, distances and fare name. Theme-dependent resources always
 * come as day/night pairs through storage pickByTheme. Orders with status 2, 3 or 4 get their time
 * from showCountdown, which restarts a 1 s PreTimeCountdownTimer each call. refreshOrderTime
 * recomputes that time from the store's copy of the order, and added orders also start a 3 s
 * RadarCountDownTimer.
 */
package ru.aldera.hivetaxidriverapp.ui.orderslist;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.hivetaxi.driver.clubua.R;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.network.models.WS_Route;
import ru.aldera.hivetaxidriverapp.network.models.WS_Tariff;
import ru.aldera.hivetaxidriverapp.orders.AppConfig;
import ru.aldera.hivetaxidriverapp.orders.TaxiOrder;
import ru.aldera.hivetaxidriverapp.utils.FormatUtils;

public class HOrderListView {

    /**
     * Each annotated field is filled from its resource id by HOrderListView$$ViewInjector.inject
     * when the constructor calls ButterKnife.inject.
     */
    @InjectView(R.id.order_info_dt_supply_distance)
    TextView orderRowSupplyDistance;
    @InjectView(R.id.order_row_km)
    TextView orderRowKm;
    @InjectView(R.id.order_info_dt_preicon)
    ImageView ordersRowPreicon;
    @InjectView(R.id.order_info_dt_pretime)
    TextView ordersRowPretime;
    @InjectView(R.id.order_row_start_addr)
    TextView orderRowStartAddr;
    @InjectView(R.id.order_row_finish_addr)
    TextView orderRowFinishAddr;
    @InjectView(R.id.order_row_beznal)
    ImageView orderRowBeznal;
    @InjectView(R.id.order_row_client_cost)
    TextView orderRowClientCost;
    @InjectView(R.id.order_row_driver_cost)
    TextView orderRowDriverCost;
    @InjectView(R.id.order_row_driver_cost_minimum)
    TextView orderRowDriverCostMinimum;
    @InjectView(R.id.current_orders_row)
    LinearLayout currentOrdersRow;
    @InjectView(R.id.order_row_start_addr_shade)
    View orderRowStartAddrShade;
    @InjectView(R.id.order_row_finish_addr_shade)
    View orderRowFinishAddrShade;
    @InjectView(R.id.order_row_status_icon)
    ImageView orderRowStatusIcon;
    @InjectView(R.id.order_cost_modifier)
    ImageView orderCostModifier;
    @InjectView(R.id.order_row_status)
    TextView orderRowStatus;
    @InjectView(R.id.orders_list_fare_short_name)
    TextView ordersListFareShortName;
    @InjectView(R.id.order_row_tariff_type)
    ImageView orTariffType;
    @InjectView(R.id.io_distance_to_start_icon)
    ImageView ioDistanceToStartIcon;
    @InjectView(R.id.cont_distanse_to_start)
    LinearLayout contDistanseToStart;
    @InjectView(R.id.cont_distanse_route)
    LinearLayout contDistanseRoute;
    @InjectView(R.id.io_track_distance)
    TextView trackDistance;

    /**
     * Id of the order last passed to bind; refreshOrderTime drops calls for any other id, and the
     * list fragment reads it on a row tap.
     */
    public long orderId;


    /**
     * Holds the last RadarCountDownTimer started for an added order.
     */
    CountDownTimer refreshTimer = null;
    /**
     * The row's current 1 s timer; showCountdown cancels it before storing a new one.
     */
    CountDownTimer countdownTimer = null;



    public View rootView;
    /**
     * startRefreshTimer does nothing while this is null.
     */
    OrderListAdapter adapter;


    /**
     * The row is inflated against parent with attachToRoot false, so the list attaches it itself;
     * ButterKnife.inject must follow so every field is set before bind runs.
     */
    public HOrderListView(OrderListAdapter adapter, ViewGroup parent) {
        this.adapter = adapter;
        rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.current_orders_rowlayout, parent, false);
        ButterKnife.inject(this, rootView);
    }

    /**
     * Starts a timer lasting 3000 ms with a 3000 ms interval, carrying the order it was started
     * for.
     */
    public void startRefreshTimer(TaxiOrder order) {
        if (adapter != null) {
            refreshTimer = new RadarCountDownTimer(this, 3000L, 3000L, order).start();
        }
    }

    /**
     * bind sets every view on each call, so a recycled row is overwritten field by field; the
     * sections run background, shades, addresses, costs, status block, route, cash icon, fare
     * name.
     */
    public void bind(TaxiOrder order) {
        orderId = order.orderId;
        // Only orders flagged added start the refresh timer.
        if (order.added) {
            startRefreshTimer(order);
        }
        // Background priority: pay type 3 first, then pay type 2 (cancellable, then added, then
        // normal), else added or normal. Every choice is a day/night pair passed to pickByTheme.
        int bgResource;
        if (order.getPayType() == 3)
            bgResource = ServiceLocator.getStorage().pickByTheme(R.drawable.order_my, R.drawable.night_order_my);
        else if (order.getPayType() == 2) {
            if (order.isCancellable()) {
                bgResource = ServiceLocator.getStorage().pickByTheme(R.drawable.order_warning, R.drawable.night_order_warning);
            } else if (order.added)
                bgResource = ServiceLocator.getStorage().pickByTheme(R.drawable.order_time_new, R.drawable.night_order_time_new);
            else
                bgResource = ServiceLocator.getStorage().pickByTheme(R.drawable.order_time_normal, R.drawable.night_order_time_normal);
        }
        else {
            if (order.added)
                bgResource = ServiceLocator.getStorage().pickByTheme(R.drawable.order_new, R.drawable.night_order_new);
            else
                bgResource = ServiceLocator.getStorage().pickByTheme(R.drawable.order_normal, R.drawable.night_order_normal);
        }

        currentOrdersRow.setBackgroundResource(bgResource);

        // Two shade drawables for the address fades: one for added orders, one for the rest.
        int colorResourseNew = ServiceLocator.getStorage().pickByTheme(
                R.drawable.order_text_to_opacity_new,
                R.drawable.night_order_text_to_opacity_new);
        int colorResourseOld = ServiceLocator.getStorage().pickByTheme(
                R.drawable.order_text_to_opacity_old,
                R.drawable.night_order_text_to_opacity_old);

        // Both shades end up with the same drawable: added gives the new shade on both lines,
        // otherwise both take the old one.
        orderRowStartAddrShade.setBackgroundResource(order.added ? colorResourseNew : colorResourseOld);
        orderRowFinishAddrShade.setBackgroundResource(!order.added ? colorResourseOld : colorResourseNew);

        String endAddress = order.endAddress;
        Context context = ServiceLocator.getContext();
        // A null or empty end address is replaced by the no-finish-address string before the
        // multi-stop prefix is added, so a multi-stop order with no end shows "... " plus that
        // string.
        if (endAddress == null || endAddress.isEmpty()) {
            endAddress = context.getResources().getString(R.string.currentOrdersNoFinishAddr);
        }
        if (order.multiStop) {
            endAddress = "... " + endAddress;
        }
        orderRowFinishAddr.setText(endAddress);
        orderRowStartAddr.setText(order.startAddress);

        WS_Tariff tariff = order.tariff;


        // The cost modifier icon shows only when the order reports a charge modifier, and is GONE
        // otherwise.
        orderCostModifier.setVisibility(order.hasChargeModifier() ? View.VISIBLE : View.GONE);


        // Prefix for the client cost: tariff type 2 gives "~" and type 3 gives "≤", each only once
        // the tariff check is complete; a null tariff or any other type keeps it empty.
        String costModifierText = "";
        if (tariff != null && tariff.getTypeId() == 2) {
            if (order.isTariffCheckComplete()) {
                costModifierText = "~";
            }
        } else if (tariff != null && tariff.getTypeId() == 3) {
            if (order.isTariffCheckComplete()) {
                costModifierText = "≤";
            }
        }

        // Until the tariff check completes the client cost shows the by-way text followed by ₴
        // instead of a number, so the prefix above only reaches the else branch.
        if (!order.isTariffCheckComplete() ) {
            orderRowClientCost.setText(orderRowClientCost.getContext().getString(R.string.order_info_by_way_) + "₴");
        } else {
            orderRowClientCost.setText(FormatUtils.formatMoneyWithPrefix(context, costModifierText, FormatUtils.toRoundedBigDecimal(order.cost)));
        }


        // Tariff type 1 gets the fixed-cost icon; a null tariff or any other type gets the
        // taximeter icon.
        orTariffType.setImageResource(tariff != null && tariff.getTypeId() == 1 ? R.drawable.order_with_fixedcost : R.drawable.order_with_taximeter);

        // Driver cost cases: percent and fixed show the percent with the fixed value as the
        // minimum line; percent alone clears the minimum; fixed alone is shown as money with the
        // minimum cleared; neither leaves both texts empty.
        if (order.driverPercentCost != null) {
            orderRowDriverCost.setText(FormatUtils.formatPercent(context, "", order.driverPercentCost));
            if (order.driverFixedCost != null) {
                orderRowDriverCostMinimum.setText(FormatUtils.applyCurrencyTypeface(String.format(context.getResources().getString(R.string.order_list_view_mincost_), FormatUtils.roundToNearestInt(order.driverFixedCost.floatValue()).toString() + "₴")));
            } else {
                orderRowDriverCostMinimum.setText("");
            }
        } else {
            if (order.driverFixedCost != null) {
                orderRowDriverCost.setText(FormatUtils.formatMoney(context, FormatUtils.toRoundedBigDecimal(order.driverFixedCost.floatValue())));
            } else {
                orderRowDriverCost.setText("");
            }
            orderRowDriverCostMinimum.setText("");
        }

        // Its server time is the clock for every countdown in this row.
        AppConfig config = ServiceLocator.getStore().config;

        // Status 4 counts time since the last status change; a negative result, when the server
        // clock is behind that change, is clamped to 0 because showCountdown expects a value of 0
        // or more.
        if (order.status == 4) {
            orderRowStatusIcon.setVisibility(View.VISIBLE);
            orderRowStatusIcon.setImageResource(R.drawable.orders_list_work_current);
            orderRowStatus.setVisibility(View.VISIBLE);
            orderRowStatus.setText(R.string.order_work_header_work);
            contDistanseToStart.setVisibility(View.GONE);
            contDistanseRoute.setVisibility(View.GONE);
            // Example: server time 100000 ms and last change at 40000 ms give 60 s, shown as
            // "01:00" in the link colour.
            long elapsedSeconds = (config.getServerTime() - order.lastStatusChangeTime.getMillis()) / 1000;
            if (elapsedSeconds < 0)
                elapsedSeconds = 0;
            showCountdown(orderId, (int) elapsedSeconds, true);

        } else if (order.status == 3) {
            orderRowStatusIcon.setVisibility(View.VISIBLE);
            orderRowStatusIcon.setImageResource(R.drawable.orders_list_adress_client_current);
            orderRowStatus.setVisibility(View.VISIBLE);
            orderRowStatus.setText(R.string.order_work_header_wait);
            contDistanseToStart.setVisibility(View.GONE);
            // The route container set visible here and for status 2 can still be hidden below when
            // the order has no route.
            contDistanseRoute.setVisibility(View.VISIBLE);
            long remainingSeconds = (order.indicateTime.getMillis() - config.getServerTime()) / 1000;
            if (remainingSeconds > 0) {
                showCountdown(orderId, (int) remainingSeconds, true);
            } else {
                showCountdown(orderId, -(int) remainingSeconds, false);
            }

        } else if (order.status == 2) {
            orderRowStatusIcon.setVisibility(View.VISIBLE);
            orderRowStatusIcon.setImageResource(R.drawable.orders_list_assigned_client_current);
            orderRowStatus.setVisibility(View.VISIBLE);
            orderRowStatus.setText(R.string.order_work_header_go);
            contDistanseToStart.setVisibility(View.GONE);
            contDistanseRoute.setVisibility(View.VISIBLE);
            long remainingSeconds = (order.indicateTime.getMillis() - config.getServerTime()) / 1000;
            if (remainingSeconds > 0) {
                showCountdown(orderId, (int) remainingSeconds, true);
            } else {
                showCountdown(orderId, 0, false);
            }

        } else {
            orderRowStatusIcon.setVisibility(View.GONE);
            orderRowStatus.setVisibility(View.GONE);
            contDistanseToStart.setVisibility(View.VISIBLE);
            contDistanseRoute.setVisibility(View.VISIBLE);
            // A cancellable order shows the confirm text in the danger colour with no icon, ahead
            // of the preorder label.
            if (order.isCancellable()) {
                ordersRowPreicon.setVisibility(View.GONE);
                ordersRowPretime.setVisibility(View.VISIBLE);
                ordersRowPretime.setText(R.string.order_info_confirm);
                ordersRowPretime.setTextColor(getColor(
                        ServiceLocator.getStorage().pickByTheme(R.color.text_danger, R.color.night_text_danger)));
            } else if (order.preorder) {
                // The short time label with the clock icon is used first; the long label with the
                // calendar icon is used only when the short one is null.
                String tl = order.shortTimeLabel;
                String tl2 = order.longTimeLabel;

                if (tl != null) {
                    ordersRowPretime.setText(tl);
                    ordersRowPreicon.setImageResource(R.drawable.orders_list_time);
                    ordersRowPreicon.setVisibility(View.VISIBLE);
                    ordersRowPretime.setVisibility(View.VISIBLE);
                } else if (tl2 != null) {
                    ordersRowPretime.setText(tl2);
                    ordersRowPreicon.setImageResource(R.drawable.orders_list_calendar);
                    ordersRowPreicon.setVisibility(View.VISIBLE);
                    ordersRowPretime.setVisibility(View.VISIBLE);
                }

                // The extra colour is applied for any preorder, whichever label was set.
                ordersRowPretime.setTextColor(getColor(
                        ServiceLocator.getStorage().pickByTheme(R.color.text_extra, R.color.night_text_extra)));

            } else {
                ordersRowPreicon.setVisibility(View.GONE);
                ordersRowPretime.setVisibility(View.GONE);
            }


            // Pay type 2 hides the distance to the start and overrides the visibility set a few
            // lines above.
            if (order.getPayType() == 2) {
                contDistanseToStart.setVisibility(View.GONE);
                contDistanseRoute.setVisibility(View.VISIBLE);
            } else {
                contDistanseToStart.setVisibility(View.VISIBLE);
                contDistanseRoute.setVisibility(View.VISIBLE);
                // A distance of 0 is shown as "--" instead of a number.
                if (order.distance != 0) {
                    orderRowSupplyDistance.setText(FormatUtils.formatOneDecimal(Float.valueOf(order.distance)));
                } else {
                    orderRowSupplyDistance.setText("--");
                }
            }
        }

        // The route distance is rounded to one decimal; without a route the route container is
        // hidden, overriding any visibility set in the status branches.
        WS_Route route = order.route;
        if (route != null) {
            Float distance = FormatUtils.roundToDecimals(route.distance, 1);
            trackDistance.setText(distance.toString());
        } else {
            contDistanseRoute.setVisibility(View.GONE);
        }

        // These cost colours are fixed resources and are not picked through pickByTheme.
        if (order.nonCash) {
            orderRowBeznal.setVisibility(View.VISIBLE);
            orderRowClientCost.setTextColor(getColor(R.color.text_extra));
        } else {
            orderRowBeznal.setVisibility(View.GONE);
            orderRowClientCost.setTextColor(getColor(R.color.bg_good));
        }

        // The fare name shows only when the tariff has a non-empty short name.
        if (tariff != null && tariff.shortName != null && tariff.shortName.length() != 0) {
            ordersListFareShortName.setVisibility(View.VISIBLE);
            ordersListFareShortName.setText(tariff.shortName);
        } else {
            ordersListFareShortName.setVisibility(View.GONE);
        }
    }

    /**
     * Colours are resolved against the application instance rather than the row's own context.
     */
    public int getColor(int id) {
        return ContextCompat.getColor(App.instance, id);
    }

    /**
     * Ignores ids other than the bound one, since the row may have been rebound to another order;
     * it re-reads the order from the store, does nothing when the order is gone or has another
     * status, and only updates the time text, not the status icon or containers.
     */
    void refreshOrderTime(long orderId) {
        if (orderId == this.orderId) {
            TaxiOrder order = ServiceLocator.getStore().orderList.findOrderById(orderId);
            if (order != null) {
                AppConfig config = ServiceLocator.getStore().config;
                if (order.status == 4) {
                    long elapsedSeconds = (config.getServerTime() - order.lastStatusChangeTime.getMillis()) / 1000;
                    if (elapsedSeconds < 0)
                        elapsedSeconds = 0;
                    showCountdown(orderId, (int) elapsedSeconds, true);

                } else if (order.status == 3) {
                    long remainingSeconds = (order.indicateTime.getMillis() - config.getServerTime()) / 1000;
                    if (remainingSeconds > 0) {
                        showCountdown(orderId, (int) remainingSeconds, true);
                    } else {
                        showCountdown(orderId, -(int) remainingSeconds, false);
                    }

                } else if (order.status == 2) {
                    long remainingSeconds = (order.indicateTime.getMillis() - config.getServerTime()) / 1000;
                    if (remainingSeconds > 0) {
                        showCountdown(orderId, (int) remainingSeconds, true);
                    } else {
                        showCountdown(orderId, 0, false);
                    }

                }

            }
        }
    }


    /**
     * Shows seconds as mm:ss without capping minutes, e.g. 125 gives "02:05" and 3725 gives
     * "62:05". Expects remainingSeconds >= 0. Each call replaces the row's 1 s timer with one for
     * orderId.
     */
    void showCountdown(long orderId, int remainingSeconds, boolean future) {
        // The pre-time slot is reused for the countdown, so its icon is hidden and its text shown;
        // the link colour marks time still ahead and the danger colour marks an overrun.
        ordersRowPreicon.setVisibility(View.GONE);
        ordersRowPretime.setVisibility(View.VISIBLE);
        ordersRowPretime.setTextColor(getColor(future ?
                ServiceLocator.getStorage().pickByTheme(R.color.text_link, R.color.night_text_link) :
                ServiceLocator.getStorage().pickByTheme(R.color.text_danger, R.color.night_text_danger)));

        long min = remainingSeconds / 60;
        long sec = remainingSeconds % 60;
        String time = String.format("%02d:%02d", min, sec);
        ordersRowPretime.setText(time);
        // The row's previous timer is stopped, so each row runs one chain of 1 s timers.
        if (countdownTimer != null)
            countdownTimer.cancel();
        // The new timer lasts 1000 ms with a 1000 ms interval and carries orderId.
        countdownTimer = new PreTimeCountdownTimer(this, 1000L, 1000L, orderId).start();
    }

}
