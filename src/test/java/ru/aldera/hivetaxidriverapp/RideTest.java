/*
 * Takes an order through the app from assignment to completion, checking the requests the
 * dispatcher receives and feeding positions through fix. tick waits for the app's last location
 * time to move and returns it. Fares can therefore be compared with the time charged between two
 * ticks, while fare joins the two money views into one number. config sets a server setting and
 * waits for the app to fetch it, and it must run before the behaviour that depends on the setting
 * is tested. Tests that expect the order map screen, FOrderWorkMap, do not set the navigator.
 */
package ru.aldera.hivetaxidriverapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hivetaxi.driver.clubua.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import ru.aldera.hivetaxidriverapp.ui.ActivityWork;
import ru.aldera.hivetaxidriverapp.ui.order.FOrderAlarmConfirmation;
import ru.aldera.hivetaxidriverapp.ui.order.FOrderLateArrival;
import ru.aldera.hivetaxidriverapp.ui.order.FOrderWork;
import ru.aldera.hivetaxidriverapp.ui.order.FOrderWorkMap;
import ru.aldera.hivetaxidriverapp.ui.order.FTaximeter;
import ru.aldera.hivetaxidriverapp.ui.window.AWindowBox;
import ru.aldera.hivetaxidriverapp.ui.window.ActivityAlarmAlertStatus;

/** The order from assignment to completion, the free ride and the route. */
public class RideTest extends Jobs {

    /** The driver's settings chose an external navigator: orders open on FOrderWork and rides on FTaximeter, not on the app's map. */
    static void externalNavigator() {
        // The tests set this before sign-up, so it already holds when the first order screen
        // opens.
        ServiceLocator.getStorage().setNaviIndex(1);
    }

    /** Sets a server config value ({"name": ..., "numberValue" | "booleanValue" | "stringValue": ...}) and waits for the app to fetch it. */
    void config(String json) throws InterruptedException {
        // Taking the count first makes the wait end only at a fetch made after the config was set,
        // not at an earlier one.
        int configs = count("Session.getConfigs");
        dispatcher.setConfig(new JsonParser().parse(json).getAsJsonObject());
        awaitRequest("Session.getConfigs", configs + 1);
    }

    /** "Arrived" far from the pickup is refused, at it sends Order.arrived; "Start ride" opens the taximeter; a cancelled order's screen stays closed. */
    @Test
    public void assignedOrderArrivesStartsAndCancels() throws Exception {
        externalNavigator();
        signedUp();
        atWork();
        onShift();
        // The pickup must be within 300 m for Arrived to be accepted, and unbooking is allowed so
        // the cancel button is offered.
        config("{\"name\":\"config.name.max_distance_for_set_state_waiting\",\"numberValue\":300}");
        config("{\"name\":\"config.name.driver_allow_unbook_order\",\"booleanValue\":true}");
        fix(WEST[0], WEST[1], 5, 0);
        dispatcher.addOrder(order(800, 2, false, "Peremohy Ave 37"), "driver.assigned");
        assertTrue(app.until(10000, () -> info() instanceof FOrderWork));
        // After the confirmation, Order.decline goes out for 800 and the order screen closes.
        tap(R.id.order_work_cancel);
        tap(R.id.order_cancel_ok);
        assertEquals(800, awaitRequest("Order.decline").get("id").getAsLong());
        assertTrue(app.until(5000, () -> info() == null));
        // Two more seconds with no order screen show that the declined order does not come back.
        app.run(2000, null);
        assertEquals(null, info());

        dispatcher.addOrder(order(801, 2, false, "Peremohy Ave 37"), "driver.assigned");
        assertTrue(app.until(10000, () -> info() instanceof FOrderWork && "Arrived".equals(text(R.id.order_work_accept))));
        tap(R.id.order_work_accept);
        // An Arrived tap far from the pickup is refused with a toast.
        assertEquals("You are too far away", ShadowToast.getTextOfLatestToast());
        // A shift of 0.001 degree of longitude is at most about 111 m, inside the 300 m limit, so
        // the next Arrived is sent.
        fix(CENTRE[0], CENTRE[1] + 0.001, 5, 0);
        tap(R.id.order_work_accept);
        assertEquals(801, awaitRequest("Order.arrived").get("id").getAsLong());
        assertTrue(app.until(5000, () -> "Start ride".equals(text(R.id.order_work_accept))));
        // Exactly one Order.arrived went out, counting the refused tap.
        assertEquals(1, count("Order.arrived"));
        // The same button now starts the ride: it sends Order.underway and the taximeter opens.
        tap(R.id.order_work_accept);
        assertEquals(801, awaitRequest("Order.underway").get("id").getAsLong());
        assertTrue(app.until(10000, () -> info() instanceof FTaximeter));
    }

    /** Late for the pickup, the driver picks a delay; Order.lateArrival carries its waiting time and the order's map comes back. */
    @Test
    public void lateArrivalSendsTheDelayChosen() throws Exception {
        signedUp();
        atWork();
        onShift();
        JsonObject late = order(820, 2, false, "Peremohy Ave 37");
        // A lateness start of time(-1) gives the order map a delay button.
        late.addProperty("driverBeingLateStartTime", time(-1));
        dispatcher.addOrder(late, "driver.assigned");
        assertTrue(app.until(10000, () -> info() instanceof FOrderWorkMap));
        tap(R.id.owm_button_delay);
        assertTrue(app.until(5000, () -> info() instanceof FOrderLateArrival));
        // The second delay choice reads 10 min and goes out as a waiting time in seconds: 10 × 60
        // = 600.
        assertEquals("10 min", text(R.id.late_arrival_delay_second));
        tap(R.id.late_arrival_delay_second);
        JsonObject sent = awaitRequest("Order.lateArrival");
        assertEquals(820, sent.get("id").getAsLong());
        assertEquals(600, sent.get("waitingTime").getAsLong());
        assertTrue(app.until(5000, () -> info() instanceof FOrderWorkMap));
    }

    /** At the first fix the order map asks the Directions stand-in for the way from the car to the pickup and draws it. */
    @Test
    public void orderMapDrawsTheRouteToThePickup() throws Exception {
        signedUp();
        atWork();
        onShift();
        dispatcher.addOrder(order(830, 2, false, "Peremohy Ave 37"), "driver.assigned");
        assertTrue(app.until(10000, () -> info() instanceof FOrderWorkMap));
        // A one-element array lets the lambda keep the map handed to the callback.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) info().getChildFragmentManager().findFragmentById(R.id.owm_map)).getMapAsync(m -> map[0] = m);
        assertTrue(app.until(5000, () -> map[0] != null));
        fix(WEST[0], WEST[1], 5, 0);
        // GoogleMap has no public getter for drawn lines, so the polyline list and the first
        // line's points are read by reflection.
        assertTrue(app.until(10000, () -> !((List<?>) ReflectionHelpers.getField(map[0], "polylines")).isEmpty()));
        List<LatLng> route = ReflectionHelpers.getField(((List<?>) ReflectionHelpers.getField(map[0], "polylines")).get(0), "points");
        // The line has just two points, from the car's position to the pickup, each checked to
        // within 1e-4 degree.
        assertEquals(2, route.size());
        assertEquals(WEST[0], route.get(0).latitude, 1e-4);
        assertEquals(WEST[1], route.get(0).longitude, 1e-4);
        assertEquals(CENTRE[0], route.get(1).latitude, 1e-4);
        assertEquals(CENTRE[1], route.get(1).longitude, 1e-4);
    }

    /** Runs the app to its next clock tick (the taximeter redraws its fare on each); the app's clock then. */
    long tick() throws InterruptedException {
        // Waits up to 5 s for the last location time to pass the value read now. A tick that never
        // comes fails the assertion here.
        long before = App.instance.getLastLocationTime();
        assertTrue(app.until(5000, () -> App.instance.getLastLocationTime() > before));
        return App.instance.getLastLocationTime();
    }

    /** The fare the taximeter shows. */
    double fare() {
        // Joins the whole part and the kopeck part with a dot and parses the result; for example
        // "40" and "00" give 40.0.
        return Double.parseDouble(text(R.id.ows_inprogress_money) + "." + text(R.id.ows_inprogress_money_kop));
    }

    /** The fare shown is the Standard tariff by hand (40, 10 a km, 2 a minute, cut to kopecks) for the fed track and time; idle time is not charged. */
    @Test
    public void taximeterChargesTheTrackAndKeepsIdleOut() throws Exception {
        externalNavigator();
        signedUp();
        atWork();
        onShift();
        // The car stands at the pickup before the order arrives, and order 840 opens straight on
        // the taximeter.
        fix(CENTRE[0], CENTRE[1], 5, 0);
        dispatcher.addOrder(order(840, 4, false, "Peremohy Ave 37"), "driver.assigned");
        assertTrue(app.until(15000, () -> info() instanceof FTaximeter && text(R.id.ows_inprogress_money_kop) != null));
        long t0 = tick();
        double f0 = fare();
        // The start fare is the minimum of 40 plus any time charged before this read. At 2 a
        // minute, staying under 40.5 allows up to 15 seconds of that.
        assertTrue(f0 + " at the start", f0 >= 40 && f0 < 40.5);
        // six steps north of 0.0002 degrees: 22.245 m each on the app's sphere, charged in whole metres
        for (int k = 0; k <= 6; k++) {
            // k = 0 feeds the start point again, so there are seven positions but six steps. The
            // tick after each one lets the meter take the position in.
            fix(CENTRE[0] + k * 0.0002, CENTRE[1], 5, 22);
            tick();
        }
        long t1 = tick();
        double f1 = fare();
        // Distance adds 6 × 22 m × 10 per km = 1.32. Time adds 2 per minute of app clock, so 30
        // 000 ms adds 1.0. The 0.02 tolerance covers kopeck rounding.
        assertEquals(f0 + 6 * 22 * 10 / 1000.0 + (t1 - t0) * 2 / 60000.0, f1, 0.02);

        // The idle span runs from the app time read here to the time read after four ticks.
        long on = App.instance.getLastLocationTime();
        tap(R.id.tt_button_idle);
        assertEquals("Idle timer on", ShadowToast.getTextOfLatestToast());
        for (int k = 0; k < 4; k++) tick();
        long off = App.instance.getLastLocationTime();
        tap(R.id.tt_button_idle);
        assertEquals("Idle timer off", ShadowToast.getTextOfLatestToast());
        tick();
        long t2 = tick();
        // Only the time outside the idle span is charged: t1 to on, and off to t2. For example, t1
        // = 0, on = 1000, off = 5000 and t2 = 7000 charge 3000 ms, which adds 0.10.
        assertEquals(f1 + ((on - t1) + (t2 - off)) * 2 / 60000.0, fare(), 0.02);
    }

    /** Finishing far from the destination puts the car's address last (Order.editRoute), then Order.reestimate; Order.complete carries the fare and the correction. */
    @Test
    public void finishChecksTheDestinationAndCompletesWithTheCorrection() throws Exception {
        externalNavigator();
        signedUp();
        atWork();
        onShift();
        // This test's settings turn on the destination correction offer, set a finish radius of
        // 300 m and turn on cost changes from the taximeter.
        config("{\"name\":\"config.name.driver_destination_correction_offer\",\"booleanValue\":true}");
        config("{\"name\":\"config.name.driver_order_finish_radius\",\"numberValue\":300}");
        config("{\"name\":\"config.name.allow_change_order_cost_by_taximeter\",\"stringValue\":\"enabled\"}");
        // The car stays at the pickup, so when the ride is finished it is away from the
        // destination.
        fix(CENTRE[0], CENTRE[1], 5, 0);
        JsonObject ride = order(850, 4, false, "Peremohy Ave 37");
        ride.addProperty("routeModificationAllowed", true);
        dispatcher.addOrder(ride, "driver.assigned");
        assertTrue(app.until(15000, () -> info() instanceof FTaximeter && text(R.id.ows_inprogress_money_kop) != null));
        tap(R.id.tt_button_finish);
        // Choosing the correction makes the route sent hold the pickup's street and then the car's
        // position written as coordinates.
        tap(R.id.cont_case2_order1);
        JsonObject route = awaitRequest("Order.editRoute");
        assertEquals("[\"Khreshchatyk 22\",\"50.45010, 30.52340\"]", streets(route.getAsJsonArray("route")));
        // The three parts of taximeterCost are summed, and the minimum part is 40. The finish
        // screen must show that sum.
        JsonObject cost = awaitRequest("Order.reestimate").getAsJsonObject("taximeterCost");
        double computed = cost.get("minCost").getAsDouble() + cost.get("distanceCost").getAsDouble() + cost.get("durationCost").getAsDouble();
        assertEquals(40, cost.get("minCost").getAsDouble(), 0);
        assertTrue(app.until(10000, () -> shown(R.id.owft_money) != null));
        // The shown amount has a currency character that is removed before parsing.
        assertEquals(computed, Double.parseDouble(text(R.id.owft_money).replace("\u20B4", "")), 0.001);
        // Typing 10 more than the computed amount shows a correction of +10. Order.complete then
        // sends the computed amount and the 10 as separate fields.
        app.type(R.id.owft_money, String.format(Locale.US, "%.2f", computed + 10));
        assertEquals("+10", text(R.id.owft_correct_summ));
        tap(R.id.owf_button_finish);
        JsonObject complete = awaitRequest("Order.complete");
        assertEquals(computed, complete.get("costAfterTaximeter").getAsDouble(), 0.001);
        assertEquals(10, complete.get("costCorrection").getAsDouble(), 0.001);
        assertTrue(app.until(10000, () -> info() == null));
    }

    /** The street names of a route the app sent. */
    static String streets(JsonArray route) {
        JsonArray names = new JsonArray();
        // Each stop's streetName is added in route order, and a stop without one adds a JSON null.
        // The whole array is then compared as one string.
        for (JsonElement stop : route) names.add(stop.getAsJsonObject().get("streetName"));
        return names.toString();
    }

    /** Taps a button of the alarm shown. */
    void tapAlarm(int id) throws InterruptedException {
        // performClick returns true only when the view has a click listener, so the assertion also
        // checks that the button responds.
        assertTrue(alarm().getView().findViewById(id).performClick());
        app.run(300, null);
    }

    /** A reserved preorder's reminder closes, declines and confirms; driving off while the client is awaited asks "did the ride start?", OK sends Order.underway. */
    @Test
    public void alarmsRemindOfPreordersAndOfTheRide() throws Exception {
        signedUp();
        atWork();
        onShift();
        // Row i lists the buttons tapped for reminder i: close only; cancel and then the
        // confirming OK; confirm only. Orders 870, 871 and 872 get these rows in turn.
        int[][] answers = {{R.id.alarm_confirmation_close}, {R.id.alarm_confirmation_cancel, R.id.order_cancel_ok}, {R.id.alarm_confirmation_confirm}};
        for (int i = 0; i < 3; i++) {
            JsonObject reserved = order(870 + i, 7, true, "Airport Boryspil");
            // Each reserved preorder has its time and both confirmation fields set before it is
            // added, and the confirmation reminder is then awaited.
            reserved.addProperty("time", time(40));
            reserved.addProperty("driverConfirmPreorderMinutes", 30);
            reserved.addProperty("driverBeginConfirmPreorderMinutes", 30);
            dispatcher.addOrder(reserved, "driver.assigned");
            assertTrue(app.until(10000, () -> alarm() instanceof FOrderAlarmConfirmation));
            assertEquals("Khreshchatyk 22", text(R.id.alarm_confirmation_address));
            for (int button : answers[i]) tapAlarm(button);
            assertTrue(app.until(5000, () -> alarm() == null));
        }
        assertEquals(871, awaitRequest("Order.decline").get("id").getAsLong());
        assertEquals(872, awaitRequest("Order.tryTake").get("id").getAsLong());
        assertEquals(2, count("Order.decline") + count("Order.tryTake")); // closing sent nothing

        dispatcher.addOrder(order(880, 3, false, "Peremohy Ave 37"), "driver.assigned");
        assertTrue(app.until(10000, () -> ServiceLocator.getStore().orderList.findOrderById(880) != null));
        // Moving away while order 880 is held brings up the alert activity, and its OK sends
        // Order.underway for that order.
        fix(WEST[0], WEST[1], 5, 12);
        assertTrue(app.until(10000, () -> app.top() instanceof ActivityAlarmAlertStatus));
        tap(R.id.order_cancel_ok);
        assertEquals(880, awaitRequest("Order.underway").get("id").getAsLong());
    }

    /** The taximeter window over other apps (its shown view with the fare), or null. */
    View overlay() {
        // Robolectric's window manager shadow lists the views added as windows. The overlay is the
        // visible one that holds the fare view.
        WindowManager windows = RuntimeEnvironment.getApplication().getSystemService(WindowManager.class);
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews()) {
            if (view.findViewById(R.id.cost_rub) != null && view.getVisibility() == View.VISIBLE) return view;
        }
        return null;
    }

    /** With the work screen stopped during a ride the overlay window shows the meter's fare; its "Taximeter" brings the work screen back. */
    @Test
    public void overlayShowsTheFareAndReturnsToTheTaximeter() throws Exception {
        externalNavigator();
        signedUp();
        atWork();
        onShift();
        fix(CENTRE[0], CENTRE[1], 5, 0);
        dispatcher.addOrder(order(890, 4, false, "Peremohy Ave 37"), "driver.assigned");
        assertTrue(app.until(15000, () -> info() instanceof FTaximeter && text(R.id.ows_inprogress_money_kop) != null));
        long t0 = tick();
        double f0 = fare();
        // the home key: the launcher is the task in front
        ActivityManager.RunningTaskInfo launcher = new ActivityManager.RunningTaskInfo();
        launcher.topActivity = new ComponentName("com.android.launcher3", "com.android.launcher3.Launcher");
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class)).setTasks(Collections.singletonList(launcher));
        // With the launcher's task in front, leaving the app shows the overlay window.
        app.home();
        assertTrue(app.until(5000, () -> overlay() != null));
        long t1 = tick();
        View window = overlay();
        // No new positions were fed, so between t0 and t1 only time adds to the fare, at 2 per 60
        // 000 ms.
        double shown = Double.parseDouble(((TextView) window.findViewById(R.id.cost_rub)).getText() + "." + ((TextView) window.findViewById(R.id.cost_kop)).getText());
        assertEquals(f0 + (t1 - t0) * 2 / 60000.0, shown, 0.02);

        // A down and an up at one point 50 ms apart make a tap on the window, which opens
        // AWindowBox.
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, 10, 0));
        assertTrue(app.until(5000, () -> app.top() instanceof AWindowBox));
        tap(R.id.to_taximetr);
        // Back on the work screen the taximeter shows again, and the overlay is gone.
        assertTrue(app.until(5000, () -> app.top() instanceof ActivityWork && info() instanceof FTaximeter && overlay() == null));
    }

    /** The child of a list on the screen with a text that contains the given one, or null. */
    View rowContaining(int list, String text) {
        // Returns null when the list is not shown. Otherwise it returns the first child whose
        // subtree holds the text.
        ViewGroup rows = (ViewGroup) shown(list);
        for (int i = 0; rows != null && i < rows.getChildCount(); i++) if (contains(rows.getChildAt(i), text)) return rows.getChildAt(i);
        return null;
    }

    /**
     * Searches depth first like shows, but it matches part of a text and ignores whether a view is
     * shown.
     */
    static boolean contains(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) if (contains(((ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }

    /** A free ride with the tariff, an option and a destination chosen goes out as Orders.submit, and its meter runs. */
    @Test
    public void freeRideSubmitsTheChoicesAndRunsTheMeter() throws Exception {
        externalNavigator();
        signedUp();
        atWork();
        onShift();
        fix(CENTRE[0], CENTRE[1], 5, 0);
        // The test waits for the free ride entry to become enabled before it taps it.
        assertTrue(app.until(10000, () -> shown(R.id.home_cont_taximetr).isEnabled()));
        tap(R.id.home_cont_taximetr);
        assertTrue(app.until(10000, () -> rowContaining(R.id.tariff_list, "Standard") != null));
        rowContaining(R.id.tariff_list, "Standard").findViewById(R.id.set_tarf_radio_button).performClick();
        tap(R.id.aa_button_ready_adress);
        // After the tariff step, the start address is filled with the car's position written as
        // coordinates.
        assertTrue(app.until(10000, () -> "50.45010, 30.52340".equals(text(R.id.start_adress))));
        ViewGroup stops = (ViewGroup) shown(R.id.aa_list);
        // The plus button on the last stop adds a destination and opens the address search.
        stops.getChildAt(stops.getChildCount() - 1).findViewById(R.id.aa_plus_adr).performClick();
        assertTrue(app.until(5000, () -> shown(R.id.mea_search_address) != null));
        shown(R.id.mea_search_address).requestFocus();
        app.type(R.id.mea_search_address, "Peremohy Ave 37");
        assertTrue(app.until(10000, () -> rowContaining(R.id.mea_adress_list, "Peremohy Ave 37") != null));
        rowContaining(R.id.mea_adress_list, "Peremohy Ave 37").findViewById(R.id.cont_adress_value).performClick();
        assertTrue(app.until(10000, () -> rowContaining(R.id.aa_list, "Peremohy Ave 37") != null));
        tap(R.id.aa_button_ready_adress);
        assertTrue(app.until(5000, () -> rowContaining(R.id.options_list, "Child seat") != null));
        rowContaining(R.id.options_list, "Child seat").findViewById(R.id.option_switcher).performClick();
        tap(R.id.aa_button_ready_adress);
        JsonObject ride = awaitRequest("Orders.submit");
        // The chosen tariff and option go out by id: Standard as 1, and the child seat as the
        // single option 2. The route starts at the car's coordinates, then the searched address.
        assertEquals(1, ride.get("tariffId").getAsLong());
        assertEquals("[2]", ride.get("optionIds").toString());
        JsonArray route = ride.getAsJsonArray("route");
        assertEquals("50.45010, 30.52340", route.get(0).getAsJsonObject().getAsJsonObject("point").get("address").getAsString());
        assertTrue(route.get(1).getAsJsonObject().getAsJsonObject("point").get("address").getAsString().contains("Peremohy Ave 37"));
        assertTrue(app.until(15000, () -> info() instanceof FTaximeter && text(R.id.ows_inprogress_money_kop) != null));
    }

    /** In the route editor Cancel sends nothing; a stop added and one removed go out as Order.editRoute with the new route. */
    @Test
    public void routeEditingSendsTheNewRouteAndCancelSendsNothing() throws Exception {
        externalNavigator();
        signedUp();
        atWork();
        onShift();
        fix(CENTRE[0], CENTRE[1], 5, 0);
        JsonObject ride = order(910, 4, false, "Lva Tolstoho 5");
        ride.addProperty("routeModificationAllowed", true);
        // Appends the second stop of another order's route, an order built only for that stop, so
        // the ride gets a third stop.
        ride.getAsJsonObject("route").getAsJsonArray("route").add(order(0, 4, false, "Peremohy Ave 37").getAsJsonObject("route").getAsJsonArray("route").get(1));
        dispatcher.addOrder(ride, "driver.assigned");
        assertTrue(app.until(15000, () -> info() instanceof FTaximeter));
        tap(R.id.tt_button_other);
        // Opening the route editor and cancelling it returns to the work screen.
        tap(R.id.t_other_add_point);
        assertTrue(app.until(5000, () -> rowContaining(R.id.aa_list, "Lva Tolstoho 5") != null));
        tap(R.id.aa_button_cancel);
        assertTrue(app.until(5000, () -> app.top() instanceof ActivityWork));

        tap(R.id.t_other_add_point);
        assertTrue(app.until(5000, () -> rowContaining(R.id.aa_list, "Peremohy Ave 37") != null));
        // A stop is added from the plus button on that row, and then the first destination is
        // deleted.
        rowContaining(R.id.aa_list, "Peremohy Ave 37").findViewById(R.id.aa_plus_adr).performClick();
        assertTrue(app.until(5000, () -> shown(R.id.mea_search_address) != null));
        shown(R.id.mea_search_address).requestFocus();
        app.type(R.id.mea_search_address, "Airport Boryspil");
        assertTrue(app.until(10000, () -> rowContaining(R.id.mea_adress_list, "Airport Boryspil") != null));
        rowContaining(R.id.mea_adress_list, "Airport Boryspil").findViewById(R.id.cont_adress_value).performClick();
        assertTrue(app.until(10000, () -> rowContaining(R.id.aa_list, "Airport Boryspil") != null));
        rowContaining(R.id.aa_list, "Lva Tolstoho 5").findViewById(R.id.i_aa_icon_delete).performClick();
        assertTrue(app.until(5000, () -> rowContaining(R.id.aa_list, "Lva Tolstoho 5") == null));
        // Nothing is sent while editing; the route goes out only when the ready button is tapped.
        assertEquals(0, count("Order.editRoute"));
        tap(R.id.aa_button_ready_adress);
        String route = streets(awaitRequest("Order.editRoute").getAsJsonArray("route"));
        // The route sent starts with the pickup and the kept destination, holds the new stop, and
        // no longer holds the deleted one.
        assertTrue(route, route.startsWith("[\"Khreshchatyk 22\",\"Peremohy Ave 37\",") && route.contains("Airport Boryspil") && !route.contains("Lva"));
        assertTrue(app.until(5000, () -> app.top() instanceof ActivityWork));
    }

    /** Rules of the order screen's cancel: on the way only where the settings let the driver unbook, while waiting only once the free wait is over. */
    @Test
    public void cancelIsOfferedOnlyWhenTheRulesAllow() throws Exception {
        externalNavigator();
        signedUp();
        atWork();
        onShift();
        JsonObject assigned = order(920, 2, false, "Peremohy Ave 37");
        dispatcher.addOrder(assigned, "driver.assigned");
        assertTrue(app.until(10000, () -> info() instanceof FOrderWork && "Arrived".equals(text(R.id.order_work_accept))));
        // Running 1.5 s gives a late cancel button time to appear before its absence is checked.
        app.run(1500, null);
        assertEquals(null, shown(R.id.order_work_cancel));
        // Allowing unbooking on the server shows the cancel button without any change to the
        // order.
        config("{\"name\":\"config.name.driver_allow_unbook_order\",\"booleanValue\":true}");
        assertTrue(app.until(5000, () -> shown(R.id.order_work_cancel) != null));

        // Status 3 with indicateDt at time(10) switches the button to Start ride and hides cancel.
        // Moving indicateDt to time(-1) brings cancel back.
        assigned.addProperty("status", 3);
        assigned.addProperty("indicateDt", time(10));
        dispatcher.push("Order.view.updated", view("driver.assigned", "updated", assigned));
        assertTrue(app.until(5000, () -> "Start ride".equals(text(R.id.order_work_accept))));
        app.run(1500, null);
        assertEquals(null, shown(R.id.order_work_cancel));
        assigned.addProperty("indicateDt", time(-1));
        dispatcher.push("Order.view.updated", view("driver.assigned", "updated", assigned));
        assertTrue(app.until(5000, () -> shown(R.id.order_work_cancel) != null));
    }
}
