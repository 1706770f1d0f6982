/*
 * Shows one taxi order, picked by the id in the fragment arguments, with header, distance,
 * preorder time, cost breakdown, stops and action buttons. The driver can take, confirm, decline
 * or leave the order from here. refreshOrder is the hub: it re-reads the order from the store,
 * leaves when the order is gone, hands off to another screen for statuses other than 1 and 7, and
 * otherwise runs the update methods. Each update method fetches the order again by orderId. Bus
 * events call refreshOrder again, or updateConfirmTimer on every seconds tick. Click handlers send
 * requests, and the declined and shiftStarted flags carry their effect into later refreshes.
 */
package ru.aldera.hivetaxidriverapp.ui.orderinfo;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.hivetaxi.driver.clubua.R;
import com.squareup.otto.Subscribe;

import java.math.BigDecimal;
import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusOnHamburgerPressed;
import ru.aldera.hivetaxidriverapp.bus.BusOrderForNavi;
import ru.aldera.hivetaxidriverapp.bus.BusOrderRemoved;
import ru.aldera.hivetaxidriverapp.bus.BusUPDSeconds;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateOrderStatusResult;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateOrders;
import ru.aldera.hivetaxidriverapp.network.WSOrderDecline;
import ru.aldera.hivetaxidriverapp.network.WSOrderOfferAccept;
import ru.aldera.hivetaxidriverapp.network.WSOrderOfferDecline;
import ru.aldera.hivetaxidriverapp.network.WSOrderTryApply;
import ru.aldera.hivetaxidriverapp.network.WSOrderTryTake;
import ru.aldera.hivetaxidriverapp.network.WSSessionTime;
import ru.aldera.hivetaxidriverapp.network.models.WS_Tariff;
import ru.aldera.hivetaxidriverapp.orders.AddressInfo;
import ru.aldera.hivetaxidriverapp.orders.CashItem;
import ru.aldera.hivetaxidriverapp.orders.TaxiOrder;
import ru.aldera.hivetaxidriverapp.ui.ActivityWork;
import ru.aldera.hivetaxidriverapp.ui.ArgsFragment;
import ru.aldera.hivetaxidriverapp.ui.BaseFragment;
import ru.aldera.hivetaxidriverapp.ui.order.FTaximeter;
import ru.aldera.hivetaxidriverapp.ui.order.HOrderOption;
import ru.aldera.hivetaxidriverapp.utils.FormatUtils;

public class FOrderInfo extends ArgsFragment {
    /**
     * The view fields are package-private so the injector in this package can assign them. They
     * are null until inject runs and again after reset.
     */
    @InjectView(R.id.toolbar_action_button)
    ImageView toolbarActionButton;
    @InjectView(R.id.toolbar)
    FrameLayout toolbar;
    @InjectView(R.id.toolbar_title)
    TextView toolbarTitle;

    @InjectView(R.id.oi_tab1_text)
    TextView oiTab1Text;
    @InjectView(R.id.oi_tab1_line)
    View oiTab1Line;
    @InjectView(R.id.oi_tab2_text)
    TextView oiTab2Text;
    @InjectView(R.id.io_fare_short_name)
    TextView ioFareShortName;
    @InjectView(R.id.oi_tab2_line)
    View oiTab2Line;
    @InjectView(R.id.oi_tabs)
    LinearLayout oiTabs;
    @InjectView(R.id.io_distance_to_start_icon)
    ImageView ioDistanceToStartIcon;
    @InjectView(R.id.io_distance_to_start)
    TextView ioDistanceToStart;
    @InjectView(R.id.io_distance_to_start_km)
    TextView ioDistanceToStartKm;
    @InjectView(R.id.io_pre_time_icon)
    ImageView ioPreTimeIcon;
    @InjectView(R.id.io_pre_time)
    TextView ioPreTime;
    @InjectView(R.id.io_pre_time_comment)
    TextView ioPreTimeComment;
    @InjectView(R.id.io_address_list)
    LinearLayout ioAddressList;
    @InjectView(R.id.io_confirm_time)
    TextView ioConfirmTime;
    @InjectView(R.id.io_confirm_progressbar)
    ProgressBar ioConfirmProgressbar;
    @InjectView(R.id.io_confirm)
    LinearLayout ioConfirm;
    @InjectView(R.id.io_total_cost)
    TextView ioTotalCost;
    @InjectView(R.id.io_button_cancel)
    TextView ioButtonCancel;
    @InjectView(R.id.io_button_buy)
    TextView ioButtonBuy;
    @InjectView(R.id.io_pay_title)
    TextView ioPayTitle;
    @InjectView(R.id.io_pay_cont)
    LinearLayout iPayCont;
    @InjectView(R.id.io_main_cash_list)
    LinearLayout ioMainCashList;
    @InjectView(R.id.io_second_cash_list)
    LinearLayout ioSecondCashList;
    @InjectView(R.id.order_cancel_back)
    TextView ioCancelBack;
    @InjectView(R.id.order_cancel_ok)
    TextView ioCancelOk;
    @InjectView(R.id.order_cancel)
    FrameLayout ioCancelPanel;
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
    @InjectView(R.id.io_order_cost_modifier)
    ImageView ioOrderCostModifier;
    @InjectView(R.id.bonus_container)
    LinearLayout bonusContainer;
    @InjectView(R.id.cont_cash)
    LinearLayout contCash;
    @InjectView(R.id.cont_track_distance)
    LinearLayout contTrackDistance;
    @InjectView(R.id.io_track_distance)
    TextView ioTrackDistance;
    @InjectView(R.id.div_bonus)
    View divBonus;
    @InjectView(R.id.cont_has_preorder_time)
    LinearLayout contHasPreorderTime;

    /**
     * Read from the arguments in onCreate. The fragment keeps no TaxiOrder reference, so every
     * method looks the order up again and sees the store's current state.
     */
    long orderId;
    /**
     * Alert stage for offers. 0 means no alert has played, 1 means alert 2 has
     * played, and 2 means alert 3 has played. Nothing in this class resets it to 0.
     */
    int confirmStage = 0;
    /**
     * Set only by onCancelOkClick. After that, a refresh that finds the order in status 1 sends
     * the driver to the orders tabs instead of rendering the order again.
     */
    boolean declined = false;
    /**
     * Set when the screen is opened from the radar. It changes the header, keeps the confirm timer
     * shown, runs the timer in the other direction and, on expiry, replaces the info fragment with
     * this one.
     */
    boolean radar;
    /**
     * The last location time taken when newInstance ran. It travels through the arguments, so it
     * survives the fragment being recreated.
     */
    long time;

    /**
     * Set only when a plain order is taken while orders are discharging. From then on,
     * refreshOrder first looks for a status-4 order to show in the taximeter.
     */
    private boolean shiftStarted = false;

    /**
     * Each value goes into the arguments under a key that onCreate reads back, so the key strings
     * in both places must match.
     */
    public static ArgsFragment newInstance(long orderId, boolean radar) {
        return new FOrderInfo()
                .withLong("orderId", orderId)
                .withBoolean("radar", radar)
                .withLong("time", App.instance.getLastLocationTime())
                .withViewId(R.layout.f_order_info);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderId = getArguments().getLong("orderId");
        radar = getArguments().getBoolean("radar");
        time = getArguments().getLong("time");
    }

    /**
     * First render. The session time request is sent, and the order is drawn right away from the
     * store without waiting for any reply.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        WSSessionTime.request();
        refreshOrder();
    }

    /**
     * Only posts the event. Whoever subscribes to it handles the press.
     */
    @OnClick(R.id.toolbar_action_button)
    public void onHamburgerClick() {
        App.getBus().post(new BusOnHamburgerPressed());
    }

    private void refreshOrder() {
        // This works through short-circuit evaluation. The status-4 scan runs only when
        // shiftStarted is true, and if it opens the taximeter the whole render is skipped.
        // Example: shiftStarted false means render; true with no status-4 order also means render;
        // true with one means taximeter only.
        if (!shiftStarted || !showTaximeterIfActive()) {
            TaxiOrder order = ServiceLocator.getStore().orderList.findOrderById(orderId);
            // The order has left the store, so the extra container is cleared or a back press is
            // posted instead of rendering.
            if (order == null) {
                leaveWorkExtra();
                return;
            }

            // contCash is hidden on every refresh, and nothing in this class makes it visible
            // again.
            contCash.setVisibility(View.GONE);

            // Runs before the status check, so the payment views are filled even when the order is
            // about to be handed to another screen.
            updatePaymentInfo(order);

            //статусы 7 и 1 показываются здесь, остальные открываются как заказ
            if (order.status == 7 || order.status == 1) {
                if (order.status == 1 && declined) { //после отказа от заказа возвращаемся к вкладкам заказов
                    getWorkActivity().showOrdersTabs(3);
                    return;
                }

                // Header priority is an offer, then preorder, then on trip, then radar, then
                // cashless, then plain. Each branch sets only some properties, so colours set by
                // an earlier refresh can persist. For example, the preorder branch leaves the
                // toolbar background and title colour untouched.
                if (order.isOffer()) {
                    toolbarTitle.setText(R.string.order_info_autooffer);
                    toolbarTitle.setTextColor(getColor(R.color.text_white));
                    toolbar.setBackgroundResource(R.color.bg_danger);
                    oiTab1Line.setBackgroundColor(getColor(R.color.night_button_primary));
                } else {
                    if (order.preorder) {
                        toolbarTitle.setText(R.string.order_info_preorder);
                        oiTab1Line.setBackgroundColor(getColor(R.color.night_button_primary));
                    } else if (ServiceLocator.getStorage().isOrdersDischarging()) {
                        toolbarTitle.setText(R.string.ordering_for_release);
                        toolbarTitle.setTextColor(getColor(R.color.text_white));
                        toolbar.setBackgroundResource(R.color.button_primary);
                        oiTab1Line.setBackgroundColor(getColor(R.color.night_button_primary));
                    } else if (radar) {//открыт с радара
                        toolbarTitle.setText(R.string.order_info_radar);
                        toolbarTitle.setTextColor(getColor(R.color.text_white));
                        toolbar.setBackgroundResource(R.color.bg_blue);
                        oiTab1Line.setBackgroundColor(getColor(R.color.night_button_primary));
                    } else if (order.nonCash) {
                        toolbarTitle.setText(R.string.order_info_cashless);
                        toolbarTitle.setTextColor(getColor(R.color.text_white));
                        toolbar.setBackgroundResource(R.color.bg_extra);
                        oiTab1Line.setBackgroundColor(getColor(R.color.night_button_primary));
                        oiTab1Text.setTextColor(getColor(R.color.text_white));
                        oiTab2Text.setTextColor(getColor(R.color.bg_disabled_day));
                    } else {
                        // Colour 0 is fully transparent in ARGB. textMain is the day or night main
                        // colour, chosen through the storage's theme setting.
                        toolbar.setBackgroundColor(0);
                        int textMain = getColor(ServiceLocator.getStorage().pickByTheme(R.color.text_main, R.color.night_text_main));
                        toolbarTitle.setTextColor(textMain);
                        toolbarTitle.setText(R.string.order_info_header_order);
                        oiTab1Text.setTextColor((textMain));
                        oiTab1Line.setBackgroundColor(getColor(R.color.button_primary));
                    }
                }

                // Each of these methods looks the order up again on its own. Each one also works
                // when called alone, as the bus handlers and the timer do.
                updateDistanceToStart();
                updatePreorderTime();
                updateCostAndButtons();
                updateAddresses();
                updateCashLists();
            } else {
                // Statuses other than 1 and 7 are shown by the activity's order screen instead of
                // this one.
                getWorkActivity().openOrder(orderId);
            }
        }
    }

    /**
     * Scans all stored orders and opens the first one with status 4 in the taximeter, replacing
     * the info fragment. The return value tells refreshOrder whether to skip its own render.
     */
    private boolean showTaximeterIfActive() {
        boolean taximeterShowed = false;
        for (TaxiOrder order : ServiceLocator.getStore().orderList.getAllOrders()) {
            //заказ со статусом 4 открываем в таксометре
            if (order.status == 4) {
                getWorkActivity().replaceInfoFragment((Fragment) FTaximeter.newInstance(order.orderId));
                taximeterShowed = true;
                break;
            }
        }
        return taximeterShowed;
    }

    @OnClick(R.id.order_info_navi)
    public void onNaviClick() {
        TaxiOrder order = ServiceLocator.getStore().orderList.findOrderById(orderId);
        App.getBus().post(new BusOrderForNavi(order));
    }

    /**
     * Rebuilds the stop list from scratch on each call. An empty stop list leaves the container
     * empty. A single stop gets a trailing placeholder row with a null address.
     */
    void updateAddresses() {
        TaxiOrder order = ServiceLocator.getStore().orderList.findOrderById(orderId);
        if (order != null) {
            List<AddressInfo> addresses = order.getStops();
            ioAddressList.removeAllViews();
            int i, len = addresses.size();
            if (len == 0) return;
            for (i = 0; i < len; i++) {
                AddressInfo address = addresses.get(i);
                if (i == 0 && order.comment != null && order.comment.length() != 0) {
                    // This writes the order comment into the label of the first stop object
                    // returned by getStops, so the comment replaces that stop's own label.
                    address.label = order.comment;
                }
                // The first flag marks the last row, and only when there is more than one stop.
                // The second flag marks the first row. Example with 3 stops: row 0 gets (false,
                // true), row 1 gets (false, false) and row 2 gets (true, false).
                HOrderInfoAddress2 holder = new HOrderInfoAddress2(ioAddressList, address, i != 0 && i == len - 1, i == 0);
                ioAddressList.addView(holder.rootView);
            }

            //если один адрес, добавляем ещё пустышку
            if (len == 1)
                ioAddressList.addView(new HOrderInfoAddress2(ioAddressList, null, true, false).rootView);
        }
    }

    /**
     * The short label takes precedence over the long one. If both are null, the previous text
     * stays. updatePreorderComment then sets the same container's visibility again, to the same
     * value.
     */
    private void updatePreorderTime() {
        TaxiOrder order = ServiceLocator.getStore().orderList.findOrderById(orderId);
        if (order != null) {
            if (!order.preorder) {
                ioPreTime.setVisibility(View.GONE);
                ioPreTimeIcon.setVisibility(View.GONE);
                contHasPreorderTime.setVisibility(View.GONE);
            } else {
                String shortTimeLabel = order.shortTimeLabel;
                String longTimeLabel = order.longTimeLabel;
                if (shortTimeLabel != null)
                    ioPreTime.setText(shortTimeLabel);
                else if (longTimeLabel != null)
                    ioPreTime.setText(longTimeLabel);

                ioPreTime.setVisibility(View.VISIBLE);
                ioPreTimeIcon.setVisibility(View.VISIBLE);
                contHasPreorderTime.setVisibility(View.VISIBLE);
            }

            updatePreorderComment();
        }
    }

    /**
     * Counts down to the preorder time, using the last location time as "now". Past times clamp to
     * 0 and show "0 minutes".
     */
    private void updatePreorderComment() {
        TaxiOrder order = ServiceLocator.getStore().orderList.findOrderById(orderId);
        if (order != null) {
            if (!order.preorder) {
                ioPreTimeComment.setVisibility(View.GONE);
                contHasPreorderTime.setVisibility(View.GONE);
            } else {
                ioPreTimeComment.setVisibility(View.VISIBLE);
                contHasPreorderTime.setVisibility(View.VISIBLE);

                long stime = App.instance.getLastLocationTime();

                long dt = order.time.getMillis() - stime;
                if (dt < 0) {
                    dt = 0;
                }
                // Each unit truncates. The displayed value rounds to the nearest unit by adding
                // half a unit first. Example: dt of 90 minutes gives dt_h 1 and dt_d 0, so hours
                // shows as (90+30)/60 = 2. dt_h of 36 gives days (36+12)/24 = 2. Under an hour,
                // the raw minutes are shown, e.g. 59.
                int dt_m = (int) (dt / 1000) / 60;
                int dt_h = dt_m / 60;
                int dt_d = dt_h / 24;
                if (dt_d > 0) {
                    int days = (dt_h + 24 / 2) / 24;
                    ioPreTimeComment.setText(String.format(getString(R.string.order_info_timeto_d), days));
                } else if (dt_h > 0) {
                    int hours = (dt_m + 60 / 2) / 60;
                    ioPreTimeComment.setText(String.format(getString(R.string.order_info_timeto_h), hours));
                } else {
                    ioPreTimeComment.setText(String.format(getString(R.string.order_info_timeto_m), dt_m));
                }
            }
        }
    }

    private void updateDistanceToStart() {
        TaxiOrder order = ServiceLocator.getStore().orderList.findOrderById(orderId);
        if (order != null) {
            double distance = order.distance;
            // Pay type 2 hides the whole distance row. A distance of exactly 0 shows "--" rather
            // than a formatted number.
            if (order.getPayType() == 2) {
                ioDistanceToStart.setVisibility(View.GONE);
                ioDistanceToStartKm.setVisibility(View.GONE);
                ioDistanceToStartIcon.setVisibility(View.GONE);
            } else {
                ioDistanceToStart.setVisibility(View.VISIBLE);
                ioDistanceToStartKm.setVisibility(View.VISIBLE);
                ioDistanceToStartIcon.setVisibility(View.VISIBLE);
                if (distance == 0) {
                    ioDistanceToStart.setText("--");
                } else {
                    ioDistanceToStart.setText(FormatUtils.formatOneDecimal((float) distance));
                }
            }
        }
    }

    /**
     * Sets the route distance, total cost, buy button styling and labels, and the cancel button.
     * updateConfirmTimer may later switch the buy button's visibility on each tick.
     */
    void updateCostAndButtons() {
        TaxiOrder order = ServiceLocator.getStore().orderList.findOrderById(orderId);
        if (order != null) {
            //route distance
            if (order.routeDistance > 0) {
                contTrackDistance.setVisibility(View.VISIBLE);
                // routeDistance is shown raw through string concatenation, with no formatting.
                ioTrackDistance.setText(order.routeDistance + "");
            } else {
                contTrackDistance.setVisibility(View.GONE);
            }

            //cost
            ioTotalCost.setText(order.isTariffCheckComplete() ?
                    FormatUtils.formatMoney(getActivity(), FormatUtils.toRoundedBigDecimal(order.cost))
                    : getString(R.string.order_info_by_way_) + '\u20B4');
            ioButtonBuy.setBackgroundResource(order.nonCash ? R.drawable.button_cashless : R.drawable.bg_io_button_buy);
            ioTotalCost.setTextColor(getColor(order.nonCash ? R.color.bg_extra : R.color.text_comment));
            ioPayTitle.setText(getString(R.string.order_info_cost_total));

            //buy button
            if (order.status == 7) {
                // In status 7 the buy button acts as a confirm button and is shown only while the
                // order can still be cancelled.
                if (order.isCancellable()) {
                    ioButtonBuy.setText(R.string.order_info_confirm_button);
                    ioButtonBuy.setVisibility(View.VISIBLE);
                } else {
                    ioButtonBuy.setVisibility(View.GONE);
                }
            } else {
                if (order.isOffer()) {
                    ioButtonBuy.setText(R.string.order_info_confirm_button);
                    ioButtonBuy.setVisibility(View.VISIBLE);
                } else {
                    ioButtonBuy.setVisibility(View.VISIBLE);
                    if (order.fromQueue) {
                        ioButtonBuy.setText(R.string.order_info_reserv_button);
                    } else {
                        if (ServiceLocator.getStore().hasActiveState()) {
                            // A nonzero percent takes precedence over a fixed cost, and null or 0
                            // falls through. Example: percent 10 and fixed 50 shows the percent.
                            // Percent 0 and fixed 50 shows the fixed amount. Both empty shows the
                            // plain buy label.
                            if (order.driverPercentCost != null && order.driverPercentCost != 0) {
                                CharSequence str = FormatUtils.formatPercent(getActivity(), getString(R.string.order_info_buy_for) + " ", order.driverPercentCost);
                                ioButtonBuy.setText(str);
                            } else if (order.driverFixedCost != null && order.driverFixedCost != 0) {
                                CharSequence str = FormatUtils.formatMoneyWithPrefix(getActivity(), getString(R.string.order_info_buy_for) + " ", FormatUtils.toRoundedBigDecimal(order.driverFixedCost));
                                ioButtonBuy.setText(str);
                            } else {
                                ioButtonBuy.setText(R.string.order_info_buy);
                            }
                        } else {
                            // With no active state the button invites starting a shift. onBuyClick
                            // then goes home instead of sending a request.
                            ioButtonBuy.setText(getString(R.string.order_info_begin_shift));
                        }
                    }
                }
            }

            //cancel button
            ioButtonCancel.setText(
                    order.status == 7 || order.isOffer() ?
                            R.string.order_cancel : R.string.button_back
            );
            // The cancel button is labelled "cancel" for status 7 and offers, and "back"
            // otherwise. It is visible on a trip, in status 7, as an offer, or when the
            // session allows going back.
            ioButtonCancel.setVisibility(
                    ServiceLocator.getStorage().isOrdersDischarging() || order.status == 7 || order.isOffer() || ServiceLocator.getStore().config.isDriverAllowUnbookOrder() ? View.VISIBLE : View.GONE
            );
        }
    }

    /**
     * total is the cost rounded to a half cent, minus any bonus payment, and floored at zero.
     * Example: cost 120 with 30 bonus gives 90 cash and 120 total. A cash order without bonus
     * shows only the plain pay block. Otherwise the breakdown block is filled, and its bonus rows
     * appear only when there is a bonus.
     */
    private void updatePaymentInfo(TaxiOrder order) {
        //расчитываем стоимость с учётом бонусов

        BigDecimal total = FormatUtils.roundToHalfCent(BigDecimal.valueOf(order.cost));
        if (order.payWithBonuses != null && order.payWithBonuses > 0) {
            total = FormatUtils.roundToHalfCent(total.subtract(BigDecimal.valueOf(order.payWithBonuses)));
            if (total.signum() < 0)
                total = BigDecimal.ZERO;
        }

        //флагово отмечает заказ - безнал
        if (order.nonCash) {
            ioBeznalIcon.setVisibility(View.VISIBLE);
            nal.setText(R.string.order_pay_cashless);
            nalValue.setTextColor(getColor(R.color.text_extra));
        } else {
            ioBeznalIcon.setVisibility(View.GONE);
            nal.setText(R.string.owf_cash);
        }

        // короткое имя тарифа
        WS_Tariff tariff = order.tariff;
        String tariffName = tariff == null ? null : tariff.shortName;
        if (tariffName != null && tariffName.length() != 0) {
            ioFareShortName.setVisibility(View.VISIBLE);
            ioFareShortName.setText(tariffName);
        } else
            ioFareShortName.setVisibility(View.GONE);

        //бонусная плашка
        boolean hasBonus = order.payWithBonuses != null && order.payWithBonuses > 0;

        //блок оплаты: наличные, общая сумма
        if (!hasBonus && !order.nonCash) {
            iPayCont.setVisibility(View.VISIBLE);
            moneyContainer.setVisibility(View.GONE);
        } else {
            iPayCont.setVisibility(View.GONE);
            moneyContainer.setVisibility(View.VISIBLE);
            nalValue.setText(FormatUtils.formatMoneyWithPrefix(getActivity(), "", total));
            if (hasBonus) {
                bonusContainer.setVisibility(View.VISIBLE);
                divBonus.setVisibility(View.VISIBLE);
                totalContainer.setVisibility(View.VISIBLE);
                // The total row adds the bonus back onto the clamped cash amount.
                BigDecimal totalAndBonus = total.add(BigDecimal.valueOf(order.payWithBonuses));
                bonusValue.setText(FormatUtils.formatMoney(getActivity(), FormatUtils.roundToHalfCent(BigDecimal.valueOf(order.payWithBonuses))));
                totalValue.setText(FormatUtils.formatMoney(getActivity(), FormatUtils.roundToHalfCent(totalAndBonus)));
            } else {
                divBonus.setVisibility(View.GONE);
                bonusContainer.setVisibility(View.GONE);
                totalContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Called on resume and on every seconds tick. For an offer, dt starts as the remaining time
     * (offerExpiryTime minus now). Otherwise dt starts as now minus the confirm deadline. Offers
     * and radar then flip dt into elapsed time.
     */
    void updateConfirmTimer() {

        long stime = App.instance.getLastLocationTime();

        TaxiOrder order = ServiceLocator.getStore().orderList.findOrderById(orderId);

        if (order != null) {

            // The timer is shown only for status 7, offers or radar views. For every other case it
            // is hidden and nothing else changes.
            if (!(order.status == 7 || order.isOffer() || radar)) {
                ioConfirm.setVisibility(View.GONE);
                return;
            }

            //расчитываем уменьшение, весь интервал
            long dt;
            if (order.isOffer()) {
                dt = order.offerExpiryTime - stime;
                Log.d("hjjhwwwjhjkkj", "dt = " + dt);
                Log.d("hjjhjhjkkj", "order.orderOfferExpTime = " + ServiceLocator.getStore().config.formatTimeHms(order.offerExpiryTime));
                Log.d("hjjhjhjkkj", "stime = " + ServiceLocator.getStore().config.formatTimeHms(stime));
            } else {
                dt = stime - order.getConfirmDeadline();
            }

            //если не вышли в ноль, надо отобразить счёт на экране
            if (dt >= 0) {

                // Example for an offer with offerMillisLeft 30000 and expiry 20000 ms away: dt
                // becomes 30000 - 20000 = 10000 elapsed, progress is 1/3 (333 of 1000), and
                // timeLeft is 30000 + 1000 - 10000 = 21000, shown as 00:00:21.
                ioConfirm.setVisibility(View.VISIBLE);
                ioButtonBuy.setVisibility(View.VISIBLE);

                long intervalMillis = order.isOffer() ? order.offerMillisLeft : order.getBeginConfirmMillis();//разные подходы к получению значения

                //для автопредложения и радара часы идут в обратную сторону
                if (order.isOffer() || radar) {
                    dt = intervalMillis - dt;
                }

                // Progress is clamped to 0..1 and scaled by 1000 before being handed to the
                // progress bar.
                float progress = dt > 0 ? (float) dt / intervalMillis : 0;
                progress = progress > 1 ? 1 : progress;

                ioConfirmProgressbar.setProgress((int) (progress * 1000));

                // The extra 1000 ms rounds the shown seconds up. With 20500 ms remaining, 21500
                // gives 21, and with exactly 0 remaining the display still reads 00:00:01 on that
                // tick.
                long timeLeft = intervalMillis + 1000 - dt;
                timeLeft = timeLeft < 0 ? 0 : timeLeft;
                int seconds = (int) (timeLeft / 1000);
                int minutes = seconds / 60;
                int hours = minutes / 60;

                seconds %= 60;
                minutes %= 60;
                // Hours wrap at 100 so that each field is always two digits. The digits are built
                // by hand with tens and units, which pads them with zeros.
                hours %= 100;

                String t = "";
                t += hours / 10;
                t += hours % 10;
                t += ":";
                t += minutes / 10;
                t += minutes % 10;
                t += ":";
                t += seconds / 10;
                t += seconds % 10;

                ioConfirmTime.setText(t);

                // Only offers play sounds. The first tick plays sound 2, and sound 3 plays once
                // after at least 10000 ms have elapsed. confirmStage stops each one from
                // repeating.
                if (order.isOffer()) {
                    if (confirmStage == 0) {
                        ServiceLocator.getSoundPlayer().play(2, false);
                        confirmStage = 1;
                    } else if (confirmStage == 1 && dt >= 10000) {
                        ServiceLocator.getSoundPlayer().play(3, false);
                        confirmStage = 2;
                    }
                }

            } else {

                // The timer has run out. An offer clears the active order and refreshes this
                // screen. A radar view asks the activity to replace the info fragment with this
                // one, if the activity is still there.
                ioConfirm.setVisibility(View.GONE);
                ioButtonBuy.setVisibility(View.GONE);

                if (order.isOffer()) {
                    ServiceLocator.getStore().orderList.clearActiveOrder();
                    this.refreshOrder();
                } else {
                    if (radar) {
                        ActivityWork aw = getWorkActivity();
                        if (aw != null) {
                            aw.replaceInfoFragment(this);
                        }
                    }
                }
            }
        }
    }

    /**
     * The second list gets one row per parameter item, and each item's value is subtracted from
     * the cost. The main list gets a by-way row with the remainder only if it is above 0. Example:
     * cost 100 with items 20 and 15 gives a row of 65. An incomplete tariff check starts from 0,
     * so no row is added.
     */
    void updateCashLists() {
        TaxiOrder order = ServiceLocator.getStore().orderList.findOrderById(orderId);
        if (order != null) {

            ioOrderCostModifier.setVisibility(order.hasChargeModifier() ? View.VISIBLE : View.GONE);

            float totalByWay = order.isTariffCheckComplete() ? order.cost : 0;

            boolean noCashList = order.parameterItems == null || order.parameterItems.size() == 0;
            ioSecondCashList.removeAllViews();
            if (!noCashList) {
                for (CashItem cashItem : order.parameterItems) {
                    HOrderOption holder = new HOrderOption(ioSecondCashList, cashItem, false, null);
                    ioSecondCashList.addView(holder.itemView);
                    totalByWay -= cashItem.value;
                }
            }

            ioMainCashList.removeAllViews();
            if (totalByWay > 0) {
                CashItem byWayOption = new CashItem(-1, getString(R.string.order_info_path), totalByWay);
                HOrderOption holder = new HOrderOption(ioMainCashList, byWayOption, order.nonCash, null);
                ioMainCashList.addView(holder.itemView);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Each seconds event moves the confirm timer forward. This handler calls only
     * updateConfirmTimer and never refreshOrder.
     */
    @Subscribe
    public void onBusUPDSeconds(BusUPDSeconds o) {
        this.updateConfirmTimer();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Updates the timer at once rather than waiting for the next seconds event.
        this.updateConfirmTimer();
    }

    @Subscribe
    public void onBusUpdateOrderStatusResult(BusUpdateOrderStatusResult o) {
        Log.d("ddffdfd", "o5");
        refreshOrder();
    }

    @OnClick(R.id.io_button_buy)
    public void onBuyClick() {
        TaxiOrder order = ServiceLocator.getStore().orderList.findOrderById(orderId);
        if (order != null) {
            // Off shift, non-queue orders go home instead of sending a request. An offer wins
            // over fromQueue, which wins over a plain take.
            if (order.fromQueue || ServiceLocator.getStore().hasActiveState()) {
                // Progress is shown before the request is sent. Offers are accepted by offerId,
                // queue orders are applied by orderId and plain orders are taken by orderId.
                getWorkActivity().showProgress();
                if (order.isOffer()) {
                    WSOrderOfferAccept.request(order.offerId);
                } else if (order.fromQueue) {
                    WSOrderTryApply.request(orderId);
                } else {
                    // Marks the shift as started, so the next refreshOrder checks for a status-4
                    // order and opens the taximeter.
                    if (ServiceLocator.getStorage().isOrdersDischarging())
                        shiftStarted = true;

                    WSOrderTryTake.request(orderId);
                }
            } else {
                getWorkActivity().showHome(true);
            }
        }
    }

    /**
     * Offers are declined straight away. Status 7 opens the confirmation panel, and its OK button
     * sends the decline. While orders are discharging the extra container is left. Any other case
     * posts a back press.
     */
    @OnClick(R.id.io_button_cancel)
    public void onCancelClick() {
        TaxiOrder order = ServiceLocator.getStore().orderList.findOrderById(orderId);
        if (order != null) {
            if (order.isOffer()) {
                getWorkActivity().showProgress();
                WSOrderOfferDecline.request(order.offerId);
            } else if (order.status == 7) {
                ioCancelPanel.setVisibility(View.VISIBLE);
            } else if (ServiceLocator.getStorage().isOrdersDischarging()) {
                leaveWorkExtra();
            } else {
                postBackPressed();
            }
        }
    }

    /**
     * Removes the fragment in the extra container, allowing state loss so the commit goes through
     * even after state is saved. postBackPressed runs when the container is empty or when the
     * commit returns 0.
     */
    private void leaveWorkExtra() {
        BaseFragment framedFragment = (BaseFragment) getWorkActivity().getSupportFragmentManager().findFragmentById(R.id.work_extra_fragment_container);
        if (framedFragment == null) {
            postBackPressed();
        } else {
            if (getWorkActivity().getSupportFragmentManager().beginTransaction().remove(framedFragment).commitAllowingStateLoss() == 0) {
                postBackPressed();
            }
        }
    }

    @Subscribe
    public void onBusUpdateOrder(BusUpdateOrders o) {
        // Orders are updated in batches, so only batches that contain this order's id trigger a
        // refresh.
        if (o.ids.contains(orderId)) {
            refreshOrder();
        }
    }

    @Subscribe
    public void onBusOrderRemoved(BusOrderRemoved o) {
        // Leaves the screen as soon as this order is removed from the store.
        if (o.orderId == orderId) {
            postBackPressed();
        }
    }

    @OnClick(R.id.order_cancel_back)
    public void onCancelBackClick() {
        ioCancelPanel.setVisibility(View.GONE);
    }

    @OnClick(R.id.order_cancel_ok)
    public void onCancelOkClick() {
        getWorkActivity().showProgress();
        // declined is set before the request, so a later refresh that finds status 1 routes to the
        // orders tabs.
        declined = true;
        WSOrderDecline.request(orderId);
    }

    @Override
    public boolean handleBackPressed() {
        TaxiOrder order = ServiceLocator.getStore().orderList.findOrderById(orderId);
        // Returns true without delegating while the order is an offer. An open cancel panel is
        // hidden and true is returned, so one call closes it.
        if (order != null && order.isOffer()) {
            return true;
        }

        if (ioCancelPanel.getVisibility() == View.VISIBLE) {
            ioCancelPanel.setVisibility(View.GONE);
            return true;
        }

        return super.handleBackPressed();
    }
}
