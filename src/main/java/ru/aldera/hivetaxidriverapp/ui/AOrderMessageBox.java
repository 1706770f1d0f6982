/*
 * Shows one taxi order from the shared order list in a small themed activity. A fast horizontal
 * swipe closes it, and a tap opens that order in ActivityWork. onCreate sets the stored dialog
 * theme, inflates and injects the row views, registers with the app bus, starts a countdown and
 * then hands its launch intent to onNewIntent. onNewIntent resolves the order id against the
 * store, and showOrder writes that order into the views or finishes when none is found. onDestroy
 * releases the bus registration, the views, the timer and the velocity tracker.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.hivetaxi.driver.clubua.R;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.orders.TaxiOrder;
import ru.aldera.hivetaxidriverapp.utils.FormatUtils;

public class AOrderMessageBox extends Activity {
    @InjectView(R.id.order_row_driver_cost) TextView orderRowDriverCost;
    @InjectView(R.id.order_row_driver_cost_minimum) TextView orderRowDriverCostMinimum;
    @InjectView(R.id.order_row_client_cost) TextView orderRowClientCost;
    @InjectView(R.id.order_info_dt_supply_distance) TextView orderRowSupplyDistance;
    @InjectView(R.id.order_row_km) TextView orderRowKm;
    @InjectView(R.id.order_info_dt_preicon) ImageView ordersRowPreicon;
    @InjectView(R.id.order_info_dt_pretime) TextView ordersRowPretime;
    @InjectView(R.id.order_row_start_addr) TextView orderRowStartAddr;
    @InjectView(R.id.order_row_finish_addr) TextView orderRowFinishAddr;
    @InjectView(R.id.current_orders_row) LinearLayout currentOrdersRow;
    @InjectView(R.id.order_row_status_icon) ImageView orderRowStatusIcon;
    @InjectView(R.id.order_row_beznal) ImageView orderRowBeznal;
    @InjectView(R.id.order_row_status) TextView orderRowStatus;
    @InjectView(R.id.orders_list_fare_short_name) TextView ordersListFareShortName;

    /**
     * Copied from the displayed order in showOrder. It keeps its previous value when showOrder
     * finishes on a null order.
     */
    public long orderId;
    private CountDownTimer timer;

    /**
     * Obtained on ACTION_DOWN. It is recycled and set to null on cancel, on a fast ACTION_UP and
     * in onDestroy, so a null value during a move means no down was seen.
     */
    private VelocityTracker velocityTracker = null;
    /**
     * Holds the signed horizontal velocity, in pixels per second, with the largest magnitude since
     * the last down. The sign is kept, so -2500 replaces 1800.
     */
    private float maxVelocityX = 0;
    private float maxVelocityY = 0;

    /**
     * Set by onNewIntent for every matching intent, and set to null when the id is not found.
     * ACTION_UP opens ActivityWork only when this is non-null.
     */
    private TaxiOrder currentOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and setContentView, so that the inflated
        // views pick up the stored dialog style.
        setTheme(ServiceLocator.getStorage().getOrderDialogStyle());
        super.onCreate(savedInstanceState);

        boolean isPlanshet = getResources().getBoolean(R.bool.isPlanshet);
        if (!isPlanshet)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.dialog_orders_rowlayout);
        ButterKnife.inject(this);
        App.getBus().register(this);

        // The countdown starts before the intent is handled, so it runs even when showOrder
        // finishes at once on a missing order.
        startTimer();

        // The launch intent goes through the same path as later intents, after the views exist, so
        // showOrder can write to them.
        if (getIntent() != null) onNewIntent(getIntent());
    }

    /**
     * Replaces any running countdown with a new MessageBoxTimer of 7000 ms in total with 1000 ms
     * ticks, which gives about seven ticks. Only one countdown exists at a time.
     */
    public void startTimer(){
        if (timer != null) timer.cancel();
        timer = new MessageBoxTimer(this, 7000L, 1000L);
        timer.start();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onNewIntent(Intent intent) {

        Bundle bundle = intent.getExtras();
        // Only an intent whose extras hold "orderId_box" and whose action is "SHOW_ORDER_MESSAGE"
        // changes the display. Any other intent is ignored and the shown order stays.
        if (bundle != null && bundle.containsKey("orderId_box") && intent.getAction().equals("SHOW_ORDER_MESSAGE")) {
            long id = bundle.getLong("orderId_box", 0);
            TaxiOrder order = ServiceLocator.getStore().orderList.findOrderById(id);
            currentOrder = order;
            showOrder(order);
        }
    }

    public void showOrder(TaxiOrder order){
        if (order == null) finish();
        else {
            this.orderId = order.orderId;
            String finishAddr = order.endAddress;

            Context context = ServiceLocator.getContext();
            // A null or empty end address becomes the placeholder string. A multi-stop order then
            // gets "... " in front, so when both apply the text is "... " plus the placeholder.
            if (finishAddr == null || finishAddr.isEmpty())
                finishAddr = context.getResources().getString(R.string.currentOrdersNoFinishAddr);
            if (order.multiStop) finishAddr = "... " + finishAddr;
            int addrColor = ServiceLocator.getStorage().pickByTheme(R.color.text_main, R.color.text_white);

            orderRowFinishAddr.setText(finishAddr);
            orderRowStartAddr.setTextColor(colorOf(addrColor));
            orderRowFinishAddr.setTextColor(colorOf(addrColor));
            orderRowStartAddr.setText(order.startAddress);

            // показать цену клиента
            CharSequence costText;
            // Until the tariff check is complete, the price is the by-way string with the currency
            // sign appended. After that, order.cost is rounded and formatted as money.
            if (!order.isTariffCheckComplete()) {
                costText = orderRowClientCost.getContext().getString(R.string.order_info_by_way_) +
                        "\u20b4";
            } else {
                costText = FormatUtils.formatMoney(context, FormatUtils.toRoundedBigDecimal(order.cost));
            }
            orderRowClientCost.setText(costText);

            // The size depends on cost alone: a cost of 0.0 gets 14sp and any other cost gets
            // 24sp. This holds whatever the tariff-check state, so a checked zero cost is also
            // small.
            orderRowClientCost.setTextSize(TypedValue.COMPLEX_UNIT_SP, order.cost ==
                    0.0f ? 14.0f : 24.0f);

            // There are four cases. With percent and fixed both set, the field shows the percent
            // and the minimum line shows the rounded fixed cost with the currency sign. With
            // percent only, the minimum line is blank. With fixed only, the fixed cost appears as
            // money in the main field. With neither, both fields are blank.
            if (order.driverPercentCost != null) {
                orderRowDriverCost.setText(FormatUtils.formatPercent(context, "", order.driverPercentCost));
                if (order.driverFixedCost != null) {
                    orderRowDriverCostMinimum.setText(FormatUtils.applyCurrencyTypeface(String.format(
                            context.getResources().getString(R.string.order_list_view_mincost_),
                            FormatUtils.roundToNearestInt(order.driverFixedCost.floatValue()).toString() + "\u20b4")));
                } else
                    orderRowDriverCostMinimum.setText("");
            } else {
                if (order.driverFixedCost != null)
                    orderRowDriverCost.setText(FormatUtils.formatMoney(context,
                            FormatUtils.toRoundedBigDecimal(order.driverFixedCost.floatValue())));
                else
                    orderRowDriverCost.setText("");
                orderRowDriverCostMinimum.setText("");
            }

            // Statuses 4, 3 and 2 each show their own icon and header and hide the distance views.
            // The pre-time views are not touched in these branches, so they keep whatever an
            // earlier order set.
            if (order.status == 4) {
                orderRowStatusIcon.setVisibility(View.VISIBLE);
                orderRowStatusIcon.setImageResource(R.drawable.orders_list_work_current);
                orderRowStatus.setVisibility(View.VISIBLE);
                orderRowStatus.setText(R.string.order_work_header_work);
                orderRowKm.setVisibility(View.GONE);
                orderRowSupplyDistance.setVisibility(View.GONE);
            } else if (order.status == 3) {
                orderRowStatusIcon.setVisibility(View.VISIBLE);
                orderRowStatusIcon.setImageResource(R.drawable.orders_list_adress_client_current);
                orderRowStatus.setVisibility(View.VISIBLE);
                orderRowStatus.setText(R.string.order_work_header_wait);
                orderRowKm.setVisibility(View.GONE);
                orderRowSupplyDistance.setVisibility(View.GONE);
            } else if (order.status == 2) {
                orderRowStatusIcon.setVisibility(View.VISIBLE);
                orderRowStatusIcon.setImageResource(R.drawable.orders_list_assigned_client_current);
                orderRowStatus.setVisibility(View.VISIBLE);
                orderRowStatus.setText(R.string.order_work_header_go);
                orderRowKm.setVisibility(View.GONE);
                orderRowSupplyDistance.setVisibility(View.GONE);
            } else  {
                // Any other status shows the distance views and fills the time area by priority: a
                // cancellable order first, then a preorder, and otherwise the area is hidden.
                orderRowStatusIcon.setVisibility(View.GONE);
                orderRowStatus.setVisibility(View.GONE);
                orderRowKm.setVisibility(View.VISIBLE);
                orderRowSupplyDistance.setVisibility(View.VISIBLE);

                if (order.isCancellable()) {
                    ordersRowPreicon.setVisibility(View.GONE);
                    ordersRowPretime.setVisibility(View.VISIBLE);

                    ordersRowPretime.setText(R.string.order_info_confirm);
                    ordersRowPretime.setTextColor(colorOf(ServiceLocator.getStorage()
                                    .pickByTheme(R.color.text_danger, R.color.night_text_danger)));
                }
                else if (order.preorder){
                    String shortTime = order.shortTimeLabel;
                    String longTime  = order.longTimeLabel;

                    // The short label wins over the long one and gets the clock icon, while the
                    // long label gets the calendar icon. If both are null, the icon and time keep
                    // their earlier visibility and text, and only the color is set.
                    if (shortTime != null) {
                        ordersRowPretime.setText(shortTime);
                        ordersRowPreicon.setImageResource(R.drawable.orders_list_time);
                        ordersRowPreicon.setVisibility(View.VISIBLE);
                        ordersRowPretime.setVisibility(View.VISIBLE);
                    } else if (longTime != null) {
                        ordersRowPretime.setText(longTime);
                        ordersRowPreicon.setImageResource(R.drawable.orders_list_calendar);
                        ordersRowPreicon.setVisibility(View.VISIBLE);
                        ordersRowPretime.setVisibility(View.VISIBLE);
                    }
                    ordersRowPretime.setTextColor(App.instance.getResources()
                            .getColor(ServiceLocator.getStorage()
                                    .pickByTheme(R.color.text_extra, R.color.night_text_extra)));
                }
                else {
                    ordersRowPreicon.setVisibility(View.GONE);
                    ordersRowPretime.setVisibility(View.GONE);
                }

                // Pay type 2 hides both distance views again, undoing the VISIBLE set just above
                // for that case.
                if (order.getPayType() == 2) {
                    orderRowSupplyDistance.setVisibility(View.GONE);
                    orderRowKm.setVisibility(View.GONE);
                } else {
                    orderRowSupplyDistance.setVisibility(View.VISIBLE);
                    orderRowKm.setVisibility(View.VISIBLE);

                    // A distance of 0 shows "--". Any other value is formatted with one decimal
                    // place.
                    if (order.distance == 0) orderRowSupplyDistance.setText("--");
                    else orderRowSupplyDistance.setText(FormatUtils.formatOneDecimal(order.distance));
                }
            }

            // The nonCash branch also sets the client price color to text_extra. The other branch
            // only hides the icon.
            if (order.nonCash){
                orderRowBeznal.setVisibility(View.VISIBLE);
                orderRowClientCost.setTextColor(colorOf(R.color.text_extra));
            }
            else orderRowBeznal.setVisibility(View.GONE);

            if (order.tariff != null && order.tariff.shortName != null && order.tariff.shortName.length() != 0) {
                ordersListFareShortName.setVisibility(View.VISIBLE);
                ordersListFareShortName.setText(order.tariff.shortName);
            } else {
                ordersListFareShortName.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                // One tracker is reused across gestures: it is cleared when present and obtained
                // only when null. Both maxima restart at 0 on each new down.
                if (velocityTracker == null)
                    velocityTracker = VelocityTracker.obtain();
                else
                    velocityTracker.clear();
                velocityTracker.addMovement(event);
                maxVelocityX = 0;
                maxVelocityY = 0;
                break;
            }
            case MotionEvent.ACTION_CANCEL:
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            case MotionEvent.ACTION_MOVE: {
                if (velocityTracker == null) {
                    finish();
                    break;
                }
                velocityTracker.addMovement(event);
                velocityTracker.computeCurrentVelocity(1000);
                float vX = velocityTracker.getXVelocity();
                float vY = velocityTracker.getYVelocity();
                // keep the strongest horizontal velocity in either direction
                if (Math.abs(vX) > Math.abs(maxVelocityX))
                    maxVelocityX = vX;
                if (vY > maxVelocityY)
                    maxVelocityY = vY;
                // Units of 1000 give pixels per second, so a fling faster than 2000 left or right
                // closes the box during the move. For example, readings of 800 and then -2100
                // leave maxVelocityX at -2100, and the box finishes.
                if ((maxVelocityX > 2000) || (maxVelocityX < -2000))
                    finish();
                break;
            }
            case MotionEvent.ACTION_UP: {
                // A slow gesture counts as a tap. When an order is loaded, it opens ActivityWork
                // with that id, the SHOW_OFFER_ORDER action and FLAG_ACTIVITY_CLEAR_TOP, and the
                // box finishes in either case. A maximum of exactly 2000 or -2000 fails both this
                // test and the move test, so the tracker is only released and the box stays open.
                if ((maxVelocityX < 2000) && (maxVelocityX > -2000)) {
                    if (currentOrder!=null){
                        Intent i = new Intent(this, ActivityWork.class);
                        i.putExtra("orderId", currentOrder.orderId);
                        i.setAction("SHOW_OFFER_ORDER");
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);
                    }
                    finish();
                } else if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            }
        }
        return true;
    }

    @Override
    public void onDestroy() {
        // Bus registration ends before teardown, so no bus event is delivered while the activity
        // is torn down. The views are reset only after super.onDestroy.
        App.getBus().unregister(this);
        super.onDestroy();
        ButterKnife.reset(this);
        if (timer != null) timer.cancel();
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    public int colorOf(@ColorRes int id){ return ContextCompat.getColor(this,id); }
}
