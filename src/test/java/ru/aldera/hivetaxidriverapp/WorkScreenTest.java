/*
 * Drives ActivityWork under Robolectric against the dispatcher server provided by Jobs. Each test
 * signs a driver up and reaches the work screen, often starting a shift. It then acts through
 * taps, popups, drawer menus and swipes. It checks both sides: the JSON of requests the dispatcher
 * received, through awaitRequest and count, and what the screens show, polled through app.until.
 * Private helpers cover call-mode setup, drawer calls, swipes and the shift popup.
 */
package ru.aldera.hivetaxidriverapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Checkable;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hivetaxi.driver.clubua.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import ru.aldera.hivetaxidriverapp.ui.ActivityWork;
import ru.aldera.hivetaxidriverapp.ui.FHome;
import ru.aldera.hivetaxidriverapp.ui.FOptions;
import ru.aldera.hivetaxidriverapp.ui.FSettingsDrivers;
import ru.aldera.hivetaxidriverapp.ui.FStandSelect;
import ru.aldera.hivetaxidriverapp.ui.FSupport;
import ru.aldera.hivetaxidriverapp.ui.crash.FCrashList;
import ru.aldera.hivetaxidriverapp.ui.money.FMoney;
import ru.aldera.hivetaxidriverapp.ui.news.ANews;
import ru.aldera.hivetaxidriverapp.ui.orderslist.FOrdersTabs;
import ru.aldera.hivetaxidriverapp.ui.push.FPushNews;

/** The work screen: shift, stands, settings, car options, menus, support, news, logout and exit. */
public class WorkScreenTest extends Jobs {
    /** FHome shows the balance; a car tapped starts the shift, which goes on break, back to work and ends. */
    @Test
    public void shiftStartsBreaksAndEnds() throws Exception {
        // The returned driver JSON supplies the first car's id and the call sign checked later.
        JsonObject driver = signedUp();
        // The dispatcher's private balance is set by reflection before the work screen opens. The
        // shown value 1250.5 is split into a whole part "1 250", grouped with a space, and a
        // fraction ".50".
        ReflectionHelpers.setField(dispatcher, "balance", 1250.5f);
        atWork();
        // The balance arrives asynchronously, so the test polls for the fraction first and then
        // reads the whole part once.
        assertTrue(app.until(10000, () -> ".50".equals(text(R.id.home_value_finance_fraction))));
        assertEquals("1 250", text(R.id.home_value_finance));

        onShift();
        assertTrue(app.until(10000, () -> String.valueOf(text(R.id.status_view)).startsWith("Online")));
        // Shift.begin must carry the id of the driver's first car.
        assertEquals(driver.getAsJsonArray("cars").get(0).getAsJsonObject().get("id"), awaitRequest("Shift.begin").get("carId"));
        String callSign = driver.get("callSign").getAsString();
        assertEquals("Online " + callSign, text(R.id.status_view));
        popup(R.id.status_button_left);
        // The first press of the left button sends Shift.set with statusId 5, and the status then
        // reads "On break".
        assertEquals(5, awaitRequest("Shift.set").get("statusId").getAsInt());
        assertTrue(app.until(10000, () -> ("On break " + callSign).equals(text(R.id.status_view))));
        popup(R.id.status_button_left);
        // The 2 selects the second Shift.set, which must carry 1 and bring the status back to
        // "Online".
        assertEquals(1, awaitRequest("Shift.set", 2).get("statusId").getAsInt());
        assertTrue(app.until(10000, () -> ("Online " + callSign).equals(text(R.id.status_view))));
        popup(R.id.status_button_finish_work);
        awaitRequest("Shift.end");
        // Shift.end is awaited before the status is expected to read "Offline".
        assertTrue(app.until(10000, () -> "Offline".equals(text(R.id.status_view))));
    }

    /** Off shift the stand cell does nothing; on shift a stand picked registers there and FHome shows it until the driver leaves it. */
    @Test
    public void standPickedAndLeft() throws Exception {
        signedUp();
        atWork();
        tap(R.id.homepagemod_stand_placement);
        // Off shift the tap must send no TaxiStands.get. The count is read right away, so it only
        // shows that nothing went out by then.
        assertEquals(0, count("TaxiStands.get"));
        onShift();
        tap(R.id.homepagemod_stand_placement);
        row(R.id.ss_list, R.id.ss_item_name, "Railway station").performClick();
        // Picking "Railway station" registers with standId 1.
        assertEquals(1, awaitRequest("TaxiStands.register").get("standId").getAsInt());
        assertTrue(app.until(10000, () -> "Railway station".equals(text(R.id.homepagemod_stand_name))));
        // Queue and total both read "3", from the stand data the dispatcher returns.
        assertEquals("3", text(R.id.homepagemod_stand_queue));
        assertEquals("3", text(R.id.homepagemod_stand_total));

        tap(R.id.homepagemod_stand_placement);
        row(R.id.ss_list, R.id.ss_item_name, "Leave the stand").performClick();
        awaitRequest("TaxiStands.unregister");
        // After unregister the queue text is cleared to null and the stand name no longer shows
        // the station.
        assertTrue(app.until(10000, () -> text(R.id.homepagemod_stand_queue) == null));
        assertFalse("Railway station".equals(text(R.id.homepagemod_stand_name)));
    }

    /** A text size and a theme chosen in the settings are stored and applied. */
    @Test
    public void settingsStoredAndApplied() throws Exception {
        signedUp();
        atWork();
        tap(R.id.home_settings);
        TextView sample = (TextView) await(R.id.settings_text_size_text);
        // The size before the change is kept so the scaling can be checked relative to it.
        float size = sample.getTextSize();
        ((SeekBar) await(R.id.settings_text_size)).setProgress(30);
        assertEquals("+30%", text(R.id.value_seek_bar));
        // Progress 30 means +30%, a factor of 1.3. For example a 20 px sample becomes 26 px,
        // checked within 0.5 px, and the stored text size is 1.3.
        assertEquals(size * 1.3f, sample.getTextSize(), 0.5f);
        assertEquals(1.3f, ServiceLocator.getStorage().getTextSize(), 0.001f);

        tap(R.id.settings_night_mode);
        AlertDialog themes = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clicks the second item (index 1) of the theme list. The positive button then applies it,
        // which the test expects as "Night", AppTheme_Dark and stored mode 1.
        themes.getListView().performItemClick(themes.getListView().getChildAt(1), 1, 1);
        themes.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(app.until(10000, () -> "Night".equals(text(R.id.settings_text_night_mode))));
        // getThemeResId is called by reflection on the top activity to see which theme it actually
        // uses.
        assertEquals(R.style.AppTheme_Dark, (int) ReflectionHelpers.callInstanceMethod(app.top(), "getThemeResId"));
        assertEquals(1, ServiceLocator.getStorage().getThemeMode());
    }

    /** Off shift the options cell is disabled; on shift a car option switched sends Car.update. */
    @Test
    public void carOptionSwitched() throws Exception {
        JsonObject driver = signedUp();
        atWork();
        // The options cell is disabled off shift, and after onShift the test waits until it
        // becomes enabled.
        assertFalse(await(R.id.home_cont_option).isEnabled());
        onShift();
        assertTrue(app.until(10000, () -> app.top().findViewById(R.id.home_cont_option).isEnabled()));
        tap(R.id.home_cont_option);
        View option = row(R.id.options_list, R.id.option_name, "Child seat").findViewById(R.id.option_switcher);
        // Switching "Child seat" must send Car.update with the first car's id, optionId 2 and
        // state true, and leave the switch checked.
        option.performClick();

        JsonObject update = awaitRequest("Car.update");
        assertEquals(driver.getAsJsonArray("cars").get(0).getAsJsonObject().get("id"), update.get("carId"));
        assertEquals(2, update.get("optionId").getAsInt());
        assertTrue(update.get("state").getAsBoolean());
        assertTrue(((Checkable) option).isChecked());
    }

    /** Each left-drawer row opens its screen; the right drawer dials the client and asks the server for the dispatcher. */
    @Test
    public void menusOpenScreensAndCall() throws Exception {
        signedUp();
        atWork();
        onShift();
        // Each pair is a left-drawer label and the fragment class screen() must become. The label
        // is the assertion message, so a failure names the menu row.
        Object[][] screens = {{"Orders", FOrdersTabs.class}, {"Balance", FMoney.class}, {"Options", FOptions.class}, {"Messages", FPushNews.class},
                {"Support", FSupport.class}, {"Settings", FSettingsDrivers.class}, {"Crash reports", FCrashList.class}, {"Home", FHome.class}};
        for (Object[] menu : screens) {
            menu((String) menu[0]);
            assertTrue((String) menu[0], app.until(10000, () -> ((Class<?>) menu[1]).isInstance(screen())));
        }
        // Help opens the ANews activity rather than a fragment, and it is closed before the
        // drawers are used.
        menu("Help");
        assertTrue(app.until(10000, () -> app.top() instanceof ANews));
        tap(R.id.close_news);

        // With FEATURE_TELEPHONY reported by the shadow package manager, the app sees a device
        // that can dial.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        // In these modes the client call dials directly, so the last intent in app.left is a tel:
        // URI. The dispatcher call instead sends Order.connectWithDispatcher, whose fareId is the
        // order's id.
        long order = calls("enabled_from_driver", "enabled_request");
        call(R.id.option_call_client_icon);
        assertEquals("tel:+380671112233", app.left.get(app.left.size() - 1).getDataString());
        call(R.id.option_call_disp_icon);
        assertEquals(order, awaitRequest("Order.connectWithDispatcher").get("fareId").getAsLong());
    }

    /** The right drawer in the server's modes: the client call goes as Order.connectWithClient, after which both call buttons stay off. */
    @Test
    public void serverCallKeepsCallButtonsOff() throws Exception {
        signedUp();
        atWork();
        onShift();
        // In "enabled_from_server" mode the client call goes through the server as
        // Order.connectWithClient. The dispatcher button is enabled before the call, and both
        // buttons are off after it.
        long order = calls("enabled_from_server", "+380440000000");
        assertTrue(app.top().findViewById(R.id.option_call_disp_icon).isEnabled());
        call(R.id.option_call_client_icon);
        assertEquals(order, awaitRequest("Order.connectWithClient").get("fareId").getAsLong());
        assertFalse(app.top().findViewById(R.id.option_call_client_icon).isEnabled());
        assertFalse(app.top().findViewById(R.id.option_call_disp_icon).isEnabled());
    }

    /**
     * The server's call modes (configs allow_driver_client_call and allow_driver_call_to_dispatcher)
     * and an assigned order with a client, once the client call is on; the order's id.
     */
    private long calls(String client, String dispatcherCall) throws InterruptedException {
        dispatcher.setConfig(config("allow_driver_client_call", client));
        dispatcher.setConfig(config("allow_driver_call_to_dispatcher", dispatcherCall));
        // Waiting until the client call icon is enabled makes sure the returned id belongs to an
        // order the screen already shows.
        JsonObject order = order(550, 2, false, "Peremohy Ave 37");
        dispatcher.addOrder(order, "driver.assigned");
        assertTrue(app.until(10000, () -> app.top().findViewById(R.id.option_call_client_icon).isEnabled()));
        return order.get("id").getAsLong();
    }

    /** Opens the right drawer with the screen's call button and taps a call in it. */
    private void call(int button) throws InterruptedException {
        View open = app.top().findViewById(R.id.home_call);
        (open != null && open.isShown() ? open : await(R.id.work_open_options_button)).performClick();
        // Running for 300 ms lets the drawer open before the call button is tapped.
        app.run(300, null);
        tap(button);
    }

    private static JsonObject config(String name, String value) {
        JsonObject config = new JsonObject();
        // For example, config("allow_driver_client_call", "x") gives name
        // "config.name.allow_driver_client_call" with stringValue "x".
        config.addProperty("name", "config.name." + name);
        config.addProperty("stringValue", value);
        return config;
    }

    /** The support screen's three links go out as their intents. */
    @Test
    public void supportLinksGoOut() throws Exception {
        signedUp();
        atWork();
        menu("Support");
        tap(R.id.support_gp);
        tap(R.id.support_forum);
        tap(R.id.support_youtube);
        String[] links = {"market://details?id=" + RuntimeEnvironment.getApplication().getPackageName(), "http://help.example",
                "https://www.youtube.com/playlist?list=EXAMPLE_PLAYLIST"};
        for (int i = 0; i < 3; i++) {
            // The last three intents in app.left are choosers in tap order, so index size - 3 + i
            // matches links[i], and each wraps the intent that carries the link.
            Intent chooser = app.left.get(app.left.size() - 3 + i);
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            assertEquals(links[i], ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());
        }
    }

    /** The news carousel of a first start swipes from page to page; Close ends it. */
    @Test
    public void newsCarouselSwipesAndCloses() throws Exception {
        signedUp();
        // Marking the news as not shown makes this launch open the ANews carousel.
        ServiceLocator.getPrefs().setNewsShown(false);
        app.launch();
        assertTrue(app.run(20000, ANews.class) != null);
        ViewPager pager = (ViewPager) await(R.id.news_viewpager);
        assertTrue(await(R.id.button_help_00).isShown());
        // Three swipes move the pager from page 0 to 1, 2 and 3. The help button is shown on page
        // 0 and hidden at the end.
        for (int page = 1; page < 4; page++) {
            swipe(pager);
            // The lambda needs an effectively final copy of the loop counter.
            int now = page;
            assertTrue(app.until(10000, () -> pager.getCurrentItem() == now));
        }
        assertFalse(app.top().findViewById(R.id.button_help_00).isShown());
        tap(R.id.close_news);
        assertTrue(app.until(10000, () -> app.top() instanceof ActivityWork));
    }

    /** A finger drawn from right to left across a view. */
    private void swipe(View view) throws InterruptedException {
        long t = SystemClock.uptimeMillis();
        // The stroke runs at mid-height from 90% to 10% of the width.
        float y = view.getHeight() / 2f, from = view.getWidth() * 0.9f, to = view.getWidth() * 0.1f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        // Ten moves 10 ms apart, each stepping x by 8% of the width. For example, at width 1000
        // the x values go 900, 820, ... 100, and ACTION_UP follows at t + 110.
        for (int i = 1; i <= 10; i++) view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, from + (to - from) * i / 10, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, to, y, 0));
        // Running for 300 ms lets the pager settle on its new page.
        app.run(300, null);
    }

    /** The server's logout shows its dialog, whose OK leaves the app; the left menu's Exit closes the socket and leaves no screen. */
    @Test
    public void logoutAndExitLeaveTheApp() throws Exception {
        signedUp();
        atWork();
        JsonObject logout = new JsonObject();
        logout.addProperty("message", "Signed out by the dispatcher");
        dispatcher.push("onLogOut", logout);
        // The dialog shows the app's own text, not the message pushed with onLogOut.
        assertEquals("The work session has ended", ((TextView) await(R.id.dialog_mess)).getText().toString());
        tap(R.id.dialo_yes);
        // Leaving the app means no top activity and no open dispatcher connection, both checked in
        // one poll.
        assertTrue(app.until(10000, () -> app.top() == null && dispatcher.getConnections().isEmpty()));

        app.launch();
        assertTrue(app.run(20000, ActivityWork.class) != null);
        // The second Session.auth is the one from this relaunch, so the socket is signed in before
        // Exit is chosen.
        awaitRequest("Session.auth", 2);
        menu("Exit");
        assertTrue(app.until(10000, () -> app.top() == null && dispatcher.getConnections().isEmpty()));
    }

    /** Taps a button of the shift popup, opening the popup first. */
    private void popup(int button) throws InterruptedException {
        // Waits until no popup is shown from an earlier press, so the tap on status_view opens it
        // afresh before the button is tapped.
        assertTrue(app.until(10000, () -> !app.top().findViewById(R.id.homepagemod_popup).isShown()));
        tap(R.id.status_view);
        tap(button);
    }
}
