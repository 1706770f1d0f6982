/*
 * Keeps per-order state in a static map and runs a once-per-second check over it. start()
 * schedules a SecondTickTask built with this tracker on a Timer. TimerTickTask advances the app
 * clock, arms the IdleCountDownTimer watchdog and calls checkOrders. The watchdog replaces the
 * Timer when the clock stops advancing. checkOrders drops orders missing from the order list,
 * reports reserved status once for cancellable status-7 orders, and raises an alarm for status-3
 * orders when the driver moves fast far from the pickup. stop() must follow start(), because it
 * cancels timer without a null check.
 */
package ru.aldera.hivetaxidriverapp.utils;

import android.location.Location;
import android.os.CountDownTimer;
import android.os.Handler;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.orders.OrderState;
import ru.aldera.hivetaxidriverapp.orders.TaxiOrder;
import ru.aldera.hivetaxidriverapp.ui.window.ActivityAlarmAlertStatus;

public class OrderTracker {
    /**
     * Static, so getOrCreateOrder and every tracker instance share one map.
     */
    static final ConcurrentHashMap<Long, OrderState> ordersById = new ConcurrentHashMap<>();
    private CountDownTimer countdown;
    Timer timer;
    long lastTick;
    private boolean active = false;
    private long lastAlertTime = 0;


    public static OrderState getOrCreateOrder(long orderId) {
        OrderState state = ordersById.get(orderId);
        if (state == null) {
            state = new OrderState();
            ordersById.put(orderId, state);
        }
        return state;
    }

    public OrderState getOrder(long id) {
        return ordersById.get(id);
    }

    public boolean hasOrder(long id) {
        return ordersById.containsKey(id);
    }

    /**
     * Set by TimerTickTask once it has armed the watchdog; stop() clears it, so the first tick
     * after a restart arms the watchdog again.
     */
    boolean countdownRunning = false;

    final void checkOrders() {
        boolean debugEnabled = false;
        // ConcurrentHashMap iterators tolerate removal during the loop, so stale orders can be
        // dropped in place.
        for (Long orderId : ordersById.keySet()) {
            OrderState state = ordersById.get(orderId);
            TaxiOrder order = ServiceLocator.getStore().orderList.findOrderById(orderId.longValue());
            if (order == null) {
                ordersById.remove(orderId);
                continue;
            }
            if (order.status == 7) {
                // App.isDebugMode ends up true only if some tracked order has status 7.
                debugEnabled = true;
                if (order.isCancellable() && !state.notified) {
                    state.notified = true;
                    OrderNotifier.showReservedStatus(orderId);
                }
            }
            if (order.status == 3) {
                // The gap is 60*1000*1000 = 60,000,000 ms of app clock. lastAlertTime is shared by
                // all orders, so one alarm holds back alarms for every order.
                if (App.instance.getLastLocationTime() - lastAlertTime > (60 * 1000 * 1000)) {
                    float[] orderCoordsArray = order.getPickupCoordinates();
                    // The pickup array holds longitude first, then latitude. A latitude of 0 skips
                    // this order.
                    double orderCoordLng = orderCoordsArray[0];
                    double orderCoordLat = orderCoordsArray[1];
                    if (orderCoordLat == 0) continue;
                    Location myLoc = App.instance.getLocationTracker().location;
                    if (myLoc == null) continue;
                    int speedKmh = App.instance.getLocationTracker().getSpeedKmh();
                    float[] distBtwOrderAndDriver = new float[1];
                    Location.distanceBetween(myLoc.getLatitude(), myLoc.getLongitude(), orderCoordLat, orderCoordLng, distBtwOrderAndDriver);
                    float distanceBetween = distBtwOrderAndDriver[0];
                    float myAccuracy = myLoc.getAccuracy();
                    // Alarm needs more than 200 m to the pickup, over 15 km/h and accuracy better
                    // than 30 m: 450 m at 40 km/h with 12 m accuracy alarms, and the same at 10
                    // km/h does not.
                    if (distanceBetween > 200 && speedKmh > 15 && myAccuracy < 30) {
                        lastAlertTime = App.instance.getLastLocationTime();
                        showAlarm(order.orderId);
                    }
                }
            }
        }
        App.isDebugMode = debugEnabled;
    }


    private void showAlarm(long orderId) {
        ActivityAlarmAlertStatus.launch(App.instance, orderId, null);
    }

    public void stop() {
        if (countdown != null) countdown.cancel();
        countdownRunning = false;
        timer.cancel();
        timer = null;
        ordersById.clear();
    }

    public void addOrder(long orderId) {
        // putIfAbsent keeps an existing state, including its notified flag.
        ordersById.putIfAbsent(orderId, new OrderState());
    }

    public void start() {
        timer = new Timer();
        final Handler handler = new Handler();
        TimerTask timerTask = new SecondTickTask(this, handler);
        // The first tick runs after 1 s, then every second; checkOrders also runs once
        // immediately.
        timer.schedule(timerTask, 1000, 1000);
        checkOrders();
    }

    public void restartCountdown() {
        if (countdown != null) {
            countdown.cancel();
        }
        // Two seconds with 1 s ticks; onTick is empty, so only onFinish matters. Each call cancels
        // the pending countdown, so the watchdog fires 2 s after the latest restart.
        countdown = new IdleCountDownTimer(this, 2000, 1000);
        countdown.start();
    }
}
