/*
 * Drives the app's order screens end to end: the dispatcher pushes orders and offers in, the test
 * taps views, and then it checks what the screens show and which requests the app sends back. The
 * helpers list, rows and tapRow reach the list of whichever orders tab the pager shows, so a test
 * must switch tabs before it reads another list. Each test first calls signedUp, atWork and
 * onShift, in that order. It then waits with app.until, because pushes reach the views
 * asynchronously.
 */
package ru.aldera.hivetaxidriverapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.ListFragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hivetaxi.driver.clubua.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import ru.aldera.hivetaxidriverapp.ui.AOrderMessageBox;
import ru.aldera.hivetaxidriverapp.ui.ActivityWork;
import ru.aldera.hivetaxidriverapp.ui.order.FOrderWorkMap;

import java.util.ArrayList;
import java.util.List;

/** Orders, offers and the order card. */
public class OrdersTest extends Jobs {
    /** Whether a shown text view under the view reads the text. */
    static boolean shows(View view, String text) {
        // A view counts only if it is a TextView whose whole text equals the given one and isShown
        // is true. isShown is also false when any ancestor is hidden, so text on an inactive tab
        // or a closed card does not match.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) return true;
        // Otherwise the children are searched depth first. A view that is not a ViewGroup ends the
        // loop at once, and the method returns false.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }

    /** The list of the orders tab shown. */
    ListView list() {
        ViewPager pager = (ViewPager) app.find(R.id.orders_tabs_viewpager);
        // FragmentPagerAdapter tags each page with "android:switcher:" plus the pager id and the
        // page position, so this finds the page of the current tab. A page that has not been
        // created yet gives null, and the cast fails if the page is not a ListFragment.
        ListFragment page = (ListFragment) screen().getChildFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + pager.getCurrentItem());
        return page.getListView();
    }

    /** Taps a row of the orders tab shown (scrolled to, as the list may be longer than the screen). */
    void tapRow(int i) throws InterruptedException {
        ListView list = list();
        // The adapter builds the row view with no recycled view, so the row exists even if the
        // list never laid it out. performItemClick then runs the list's item click listener with
        // that view, its position and its id.
        list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getItemIdAtPosition(i));
        // Gives the app 300 ms to react to the click before the caller reads the screen.
        app.run(300, null);
    }

    /** The destinations of the rows on the orders tab shown, each as its row shows it. */
    List<String> rows() {
        List<String> rows = new ArrayList<>();
        ListView list = list();
        // Every row is built afresh through the adapter instead of read from laid-out children, so
        // rows past the visible part are included. getCount sets how many rows are read.
        for (int i = 0; i < list.getCount(); i++) rows.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.order_row_finish_addr)).getText().toString());
        return rows;
    }

    /** The views fill the home counters and the tabs; an update changes a row, a removal drops it, an unknown id changes nothing. */
    @Test
    public void ordersListTabsAndCounters() throws Exception {
        signedUp();
        atWork();
        onShift();
        dispatcher.addOrder(order(501, 1, false, "Peremohy Ave 37"), "driver.current");
        dispatcher.addOrder(order(502, 1, false, "Lva Tolstoho 5"), "driver.current");
        dispatcher.addOrder(order(503, 1, true, "Airport Boryspil"), "driver.preorders");
        // Two orders went to the current view and one to the preorders, and the home count reads
        // 2. The driver's own counter stays hidden while nothing is assigned.
        assertTrue(app.until(10000, () -> "2".equals(text(R.id.home_value_order_count))));
        assertEquals(View.GONE, app.find(R.id.home_value_order_my_count).getVisibility());

        // The test waits for the orders screen to show a single row after this order is added to
        // the assigned view; the list shown then holds just this order.
        dispatcher.addOrder(order(504, 7, true, "Railway station"), "driver.assigned");
        assertTrue(app.until(10000, () -> shown(R.id.orders_tabs_viewpager) != null && rows().size() == 1));
        assertEquals("[Railway station]", rows().toString());
        // The three tab labels read 2, 1 and 1 after the four orders above. The second tab lists
        // the preorder, and the first lists the two current orders.
        assertEquals("2 1 1", text(R.id.order_tabs_name1) + " " + text(R.id.order_tabs_name2) + " " + text(R.id.order_tabs_name3));
        tap(R.id.order_tabs_2);
        assertTrue(app.until(5000, () -> rows().toString().equals("[Airport Boryspil]")));
        tap(R.id.order_tabs_1);
        assertTrue(app.until(5000, () -> rows().size() == 2));

        JsonObject changed = order(502, 1, false, "Sahaidachnoho 10");
        // An update in the current view replaces order 502 by its id, so its row changes
        // destination rather than a second row appearing.
        dispatcher.push("Order.view.updated", view("driver.current", "updated", changed));
        assertTrue(app.until(5000, () -> rows().contains("Sahaidachnoho 10") && !rows().contains("Lva Tolstoho 5")));
        // A removal carries only the id. The row goes, and the first tab's count drops from 2 to
        // 1.
        dispatcher.push("Order.view.updated", view("driver.current", "removed", 501));
        assertTrue(app.until(5000, () -> rows().toString().equals("[Sahaidachnoho 10]") && "1".equals(text(R.id.order_tabs_name1))));
        // The app holds no order with this id. After a second of running, the rows and all three
        // counts must be unchanged.
        dispatcher.push("Order.view.updated", view("driver.current", "removed", 999));
        app.run(1000, null);
        assertEquals("[Sahaidachnoho 10]", rows().toString());
        assertEquals("1 1 1", text(R.id.order_tabs_name1) + " " + text(R.id.order_tabs_name2) + " " + text(R.id.order_tabs_name3));
    }

    /** A template without a name is refused; the template saved and picked filters the current view while the radar is on. */
    @Test
    public void radarTemplateFiltersCurrentOrders() throws Exception {
        signedUp();
        atWork();
        onShift();
        // Opens the orders screen from the home panel, then the radar's template settings, then
        // the form for a new template.
        tap(R.id.home_cont_order);
        tap(R.id.radar_settings);
        tap(R.id.radar_add);
        // Both switches turn on their fields before the values 2500 and 120 are typed.
        tap(R.id.radar_km_switcher);
        tap(R.id.radar_cost_switcher);
        app.type(R.id.editor_km_edit_text, "2500");
        app.type(R.id.editor_cost_edit_text, "120");
        app.run(300, null);
        // Saving with no name is refused with a toast, and the form stays open for the next tries.
        tap(R.id.edit_button);
        assertEquals(app.top().getString(R.string.set_name_template), ShadowToast.getTextOfLatestToast());
        app.type(R.id.editor_edit_name, "Centre");
        // With a name but an empty distance, the save is refused again, this time with the minimum
        // distance message.
        app.type(R.id.editor_km_edit_text, "");
        app.run(300, null);
        tap(R.id.edit_button);
        assertEquals(app.top().getString(R.string.error_min_km), ShadowToast.getTextOfLatestToast());
        app.type(R.id.editor_km_edit_text, "2500");
        app.run(300, null);
        tap(R.id.edit_button);
        // After a valid save the template list holds four children. The new template is the last
        // one, at index 3.
        assertTrue(app.until(5000, () -> shown(R.id.radar_contener_list) != null && ((ViewGroup) app.find(R.id.radar_contener_list)).getChildCount() == 4));
        View centre = ((ViewGroup) app.find(R.id.radar_contener_list)).getChildAt(3);
        assertEquals("Centre", ((TextView) centre.findViewById(R.id.radar_name_template)).getText().toString());
        // Picking the template by its radio button selects it before the radar is turned on.
        centre.findViewById(R.id.radar_radio_button).performClick();
        app.run(300, null);
        // The counts are taken before the radar is switched. The requests awaited below are then
        // ones made after this point: the second and third of each kind from here.
        int applies = count("Order.view.apply"), radii = count("AutoOffer.setMaxRadius");
        tap(R.id.idit_image_back);
        tap(R.id.radar_switcher);
        JsonObject on = awaitRequest("Order.view.apply", applies + 2);
        // With the radar on, the current view's filter carries the template's values as typed,
        // radius 2500 and minimum cost 120. The auto offer radius gets the same 2500.
        assertEquals("{\"radius\":2500,\"minOrderCost\":120}", on.get("filter").toString());
        assertEquals(2500, awaitRequest("AutoOffer.setMaxRadius", radii + 2).get("value").getAsInt());
        tap(R.id.radar_switcher);
        // Switching the radar off sends a filter with only a zero minimum cost and no radius. The
        // next radius request has no value at all.
        assertEquals("{\"minOrderCost\":0}", awaitRequest("Order.view.apply", applies + 3).get("filter").toString());
        assertTrue(awaitRequest("AutoOffer.setMaxRadius", radii + 3).get("value") == null);
    }

    /** With the work screen stopped a new order's box opens its card; an offer's card counts down, accept makes the order the driver's, decline and expiry close it. */
    @Test
    public void offersAcceptedDeclinedAndExpired() throws Exception {
        signedUp();
        atWork();
        onShift();
        // The count is taken before the config change, so the wait covers a fetch made after it.
        // The setting is therefore in the app before the order arrives.
        int configs = count("Session.getConfigs");
        dispatcher.setConfig(new JsonParser().parse("{\"name\":\"config.name.driver.order_notification\",\"stringValue\":\"enabled\"}").getAsJsonObject());
        awaitRequest("Session.getConfigs", configs + 1);
        // Leaves the work screen. With order notifications enabled, a new current order opens its
        // own box activity, which app.run returns once it appears.
        app.home();
        dispatcher.addOrder(order(604, 1, false, "Railway station"), "driver.current");
        Activity box = app.run(10000, AOrderMessageBox.class);
        assertEquals("Railway station", ((TextView) box.findViewById(R.id.order_row_finish_addr)).getText().toString());
        // A down and an up at the same point 50 ms apart make a tap on the box. The tap opens the
        // work screen with the order's card and finishes the box.
        box.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        box.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 100, 100, 0));
        assertTrue(app.until(5000, () -> app.top() instanceof ActivityWork && shows(app.top().getWindow().getDecorView(), "Railway station")));
        assertTrue(box.isFinishing() || box.isDestroyed());

        // An offer with a 30-second limit. The countdown may read one second either side of 30,
        // depending on when it is read, so three values are accepted.
        dispatcher.offer(order(601, 1, false, "Peremohy Ave 37"), 30);
        assertTrue(app.until(10000, () -> shown(R.id.io_confirm_time) != null && shows(app.top().getWindow().getDecorView(), "Peremohy Ave 37")));
        assertTrue(text(R.id.io_confirm_time).matches("00:00:(29|30|31)"));
        tap(R.id.io_button_buy);
        // The accept carries the offer's id, which is kept to compare with the next offer's id.
        String offerId = awaitRequest("Order.offer.accept").get("offerId").getAsString();
        assertTrue(app.until(10000, () -> info() instanceof FOrderWorkMap && shown(R.id.io_confirm_time) == null));
        // Once the offer is accepted, the stored order has status 2, the same value a taken order
        // reaches in the card test.
        assertEquals(2, ServiceLocator.getStore().orderList.findOrderById(601).status);

        dispatcher.offer(order(602, 1, false, "Lva Tolstoho 5"), 30);
        assertTrue(app.until(10000, () -> shown(R.id.io_confirm_time) != null));
        tap(R.id.io_button_cancel);
        // The decline sends an offer id different from the accepted one.
        assertNotEquals(offerId, awaitRequest("Order.offer.decline").get("offerId").getAsString());
        assertTrue(app.until(10000, () -> shown(R.id.io_confirm_time) == null));
        // The store still holds a single preorder after the decline.
        assertEquals(1, ServiceLocator.getStore().orderList.getPreorders().size());

        dispatcher.offer(order(603, 1, false, "Airport Boryspil"), 30);
        assertTrue(app.until(10000, () -> shown(R.id.io_confirm_time) != null));
        // An expiry push with an empty body closes the card shown, and order 603 is never stored.
        dispatcher.push("Order.offer.expired", new JsonObject());
        assertTrue(app.until(10000, () -> shown(R.id.io_confirm_time) == null));
        assertEquals(null, ServiceLocator.getStore().orderList.findOrderById(603));
    }

    /** The card reserves a preorder, declines the reserved one and takes a current order. */
    @Test
    public void cardReservesDeclinesAndTakes() throws Exception {
        signedUp();
        atWork();
        onShift();
        dispatcher.addOrder(order(701, 1, false, "Peremohy Ave 37"), "driver.current");
        dispatcher.addOrder(order(702, 1, true, "Airport Boryspil"), "driver.preorders");
        tap(R.id.home_cont_order);
        // Only one order is in the current view, so the first tab shows a single row.
        assertTrue(app.until(10000, () -> shown(R.id.orders_tabs_viewpager) != null && rows().size() == 1));
        tap(R.id.order_tabs_2);
        assertTrue(app.until(5000, () -> rows().toString().equals("[Airport Boryspil]")));
        tapRow(0);
        assertTrue(app.until(5000, () -> shown(R.id.io_button_buy) != null));
        // A preorder's card labels its button for reserving. Tapping it sends Order.tryApply with
        // the preorder's id, 702.
        assertEquals(app.top().getString(R.string.order_info_reserv_button), text(R.id.io_button_buy));
        tap(R.id.io_button_buy);
        assertEquals(702, awaitRequest("Order.tryApply").get("id").getAsLong());

        // After the reserve, the card closes, the preorders tab is empty and the third tab's count
        // becomes 1. The reserved order is then found on that tab.
        assertTrue(app.until(10000, () -> shown(R.id.io_button_buy) == null && "1".equals(text(R.id.order_tabs_name3)) && rows().isEmpty()));
        tap(R.id.order_tabs_3);
        assertTrue(app.until(5000, () -> rows().toString().equals("[Airport Boryspil]")));
        tapRow(0);
        // Cancel asks for confirmation, and Order.decline for 702 is awaited only after OK is
        // tapped.
        tap(R.id.io_button_cancel);
        tap(R.id.order_cancel_ok);
        assertEquals(702, awaitRequest("Order.decline").get("id").getAsLong());
        // After the decline the third tab's count is 0 and the first tab's count is 2.
        assertTrue(app.until(10000, () -> shown(R.id.io_button_buy) == null && "0".equals(text(R.id.order_tabs_name3)) && "2".equals(text(R.id.order_tabs_name1))));

        tap(R.id.order_tabs_1);
        assertTrue(app.until(5000, () -> rows().contains("Peremohy Ave 37")));
        // The row is tapped by the index of its destination, so the order of the first tab's rows
        // does not matter.
        tapRow(rows().indexOf("Peremohy Ave 37"));
        assertTrue(app.until(5000, () -> shown(R.id.io_button_buy) != null));
        // A current order's card labels its button for buying. Tapping it sends Order.tryTake with
        // 701, and the taken order ends with status 2 while the preorder list holds one order.
        assertEquals(app.top().getString(R.string.order_info_buy), text(R.id.io_button_buy));
        tap(R.id.io_button_buy);
        assertEquals(701, awaitRequest("Order.tryTake").get("id").getAsLong());
        assertTrue(app.until(10000, () -> ServiceLocator.getStore().orderList.getPreorders().size() == 1));
        assertEquals(2, ServiceLocator.getStore().orderList.findOrderById(701).status);
    }

    /** Rule of offers: one left unanswered closes itself when its time is up, and nothing is sent. */
    @Test
    public void unansweredOfferClosesAtTheEndOfItsTime() throws Exception {
        signedUp();
        atWork();
        onShift();
        // An offer with a 3-second limit. The card is first awaited to show, then to close by
        // itself within the next ten seconds.
        dispatcher.offer(order(605, 1, false, "Peremohy Ave 37"), 3);
        assertTrue(app.until(10000, () -> shown(R.id.io_confirm_time) != null));
        assertTrue(app.until(10000, () -> shown(R.id.io_confirm_time) == null));
        assertEquals(null, ServiceLocator.getStore().orderList.findOrderById(605));
        // Neither an accept nor a decline was sent for it.
        assertEquals(0, count("Order.offer.accept") + count("Order.offer.decline"));
    }
}
