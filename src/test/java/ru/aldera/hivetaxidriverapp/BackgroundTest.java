package ru.aldera.hivetaxidriverapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.location.LocationManager;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hivetaxi.driver.clubua.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import ru.aldera.hivetaxidriverapp.ui.FNewVersion;
import ru.aldera.hivetaxidriverapp.ui.crash.ACrashBox;
import ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride.AWorkFreeRide;
import ru.aldera.hivetaxidriverapp.ui.window.FGPSStatus;
import ru.aldera.hivetaxidriverapp.utils.UpdateHelper;

/** What runs beside the screens: positions, tracks, versions, sounds, server errors, GPS. */
public class BackgroundTest extends Jobs {
    private static final double LAT = CENTRE[0], LON = CENTRE[1];

    /** On shift fixes go out as Position.send, but not an inaccurate one nor one close to the last; during a ride they fill the gps table. */
    @Test
    public void positionsAndGpsTable() throws Exception {
        signedUp();
        atWork();
        onShift();
        fix(LAT, LON, 5);
        assertEquals(LAT, awaitRequest("Position.send", 1).getAsJsonObject("position").get("lat").getAsDouble(), 1e-6);
        fix(LAT + 0.0002, LON, 5); // 22 m from the last sent, moments later
        fix(LAT + 0.00095, LON, 80); // 105 m off, but 80 m inaccurate
        fix(LAT + 0.00099, LON, 5);
        assertEquals(LAT + 0.00099, awaitRequest("Position.send", 2).getAsJsonObject("position").get("lat").getAsDouble(), 1e-6);
        assertEquals(0, gpsRows());

        dispatcher.addOrder(order(960, 4, false, "Peremohy Ave 37"), "driver.assigned");
        assertTrue(app.until(10000, () -> ServiceLocator.getStore().orderList.hasStartedOrder()));
        for (int i = 1; i <= 5; i++) fix(LAT + 0.00099 + i * 0.0001, LON, 5);
        assertTrue(app.until(5000, () -> gpsRows() == 5)); // written five at a time while a ride is on
    }

    /** An old track left in the folder goes up on resume; completing a ride uploads its zipped GPX track. */
    @Test
    public void trackUploads() throws Exception {
        signedUp();
        File tracks = new File(RuntimeEnvironment.getApplication().getFilesDir(), "tracks");
        tracks.mkdirs();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(tracks, "track77.zip")))) {
            zip.putNextEntry(new ZipEntry("track77.gpx"));
            zip.write("<gpx></gpx>".getBytes(StandardCharsets.UTF_8));
        }
        int before = servers.track.uploads.size();
        atWork();
        assertTrue(app.until(10000, () -> servers.track.uploads.size() == before + 1));
        assertEquals("77", part(before, "order_id"));

        onShift();
        fix(LAT, LON, 5);
        JsonObject ride = order(961, 4, false, "Peremohy Ave 37");
        dispatcher.addOrder(ride, "driver.assigned");
        assertTrue(app.until(10000, () -> app.tap(R.id.owm_button_menu)));
        app.run(300, null);
        app.tap(R.id.owm_menu_details);
        assertTrue(app.until(10000, () -> app.top().findViewById(R.id.tt_button_finish) != null));
        app.tap(R.id.tt_button_finish);
        assertTrue(app.until(10000, () -> app.top().findViewById(R.id.owf_button_finish) != null));
        app.tap(R.id.owf_button_finish);
        awaitRequest("Order.complete");
        assertTrue(app.until(10000, () -> servers.track.uploads.size() == before + 2));
        assertEquals(ride.get("id").getAsString(), part(before + 1, "order_id"));
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(servers.track.uploads.get(before + 1).get("track")))) {
            assertEquals("track" + ride.get("id").getAsString() + ".gpx", zip.getNextEntry().getName());
            String gpx = new String(zip.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(gpx.contains("<trk><name>Order " + ride.get("id").getAsString() + "</name>"));
            assertTrue(gpx.trim().endsWith("</gpx>"));
        }
    }

    /** A newer version published opens FNewVersion; Update goes out as the market intent. */
    @Test
    public void newVersion() throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        String[] mine = RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(pkg, 0).versionName.split("\\.");
        mine[mine.length - 1] = String.valueOf(Integer.parseInt(mine[mine.length - 1]) + 1);
        String newer = String.join(".", mine);
        servers.version.published.put(pkg, newer);
        try {
            signedUp();
            atWork();
            assertTrue(app.until(10000, () -> alarm() instanceof FNewVersion));
            assertEquals(newer, ((TextView) app.top().findViewById(R.id.alarm_newversion_version)).getText().toString());
            app.tap(R.id.alarm_newversion_openmarket);
            assertTrue(app.until(10000, () -> app.left.stream().anyMatch(i -> ("market://details?id=" + pkg).equals(i.getDataString()))));
        } finally {
            servers.version.published.remove(pkg);
            UpdateHelper.latestVersion = null;
        }
    }

    /** A new order on the air plays its tone; an order assigned right after it plays its own, and the first tone still plays. */
    @Test
    public void newOrderTone() throws Exception {
        signedUp();
        atWork();
        dispatcher.addOrder(order(962, 1, false, "Peremohy Ave 37"), "driver.current");
        assertTrue(loading(0));
        dispatcher.addOrder(order(964, 2, false, "Peremohy Ave 37"), "driver.assigned");
        assertTrue(loading(4));
        assertTrue(played(R.raw.work_order));
        assertTrue(played(R.raw.beep));
    }

    /**
     * Whether the pool was asked to load sound n. Robolectric's SoundPool keeps its samples in a
     * SparseIntArray that two loads at once can lose one of, so the test asks for one at a time.
     */
    private boolean loading(int n) throws InterruptedException {
        return app.until(10000, () -> ((int[]) ReflectionHelpers.getField(ServiceLocator.getSoundPlayer(), "loadedIds"))[n] >= 0);
    }

    /** A server error reply opens ACrashBox with its code and message, and FCrashList lists it. */
    @Test
    public void crashBox() throws Exception {
        signedUp();
        atWork();
        onShift();
        JsonObject order = order(963, 2, false, "Peremohy Ave 37");
        order.getAsJsonObject("parameters").getAsJsonObject("tariff").addProperty("id", 9);
        dispatcher.addOrder(order, "driver.assigned");
        assertNotNull(app.run(10000, ACrashBox.class));
        assertEquals("-32602", ((TextView) app.top().findViewById(R.id.code)).getText().toString());
        assertEquals("No id 9", ((TextView) app.top().findViewById(R.id.message)).getText().toString());
        app.tap(R.id.order_cancel_back);
        assertTrue(app.until(10000, () -> app.top() instanceof FragmentActivity && !(app.top() instanceof ACrashBox)));

        menu("Crash reports");
        assertTrue(app.until(10000, () -> app.top().findViewById(R.id.crash_list_dev) != null
                && ((RecyclerView) app.top().findViewById(R.id.crash_list_dev)).getChildCount() == 1));
        View row = ((RecyclerView) app.top().findViewById(R.id.crash_list_dev)).getChildAt(0);
        assertEquals("No id 9", ((TextView) row.findViewById(R.id.message)).getText().toString());
    }

    /** The free ride's start address comes from Address.findNearest; GPS off opens FGPSStatus. */
    @Test
    public void gpsStatusAndNearestAddress() throws Exception {
        signedUp();
        atWork();
        onShift();
        fix(LAT, LON, 5);
        assertTrue(app.until(10000, () -> app.find(R.id.home_cont_taximetr).isEnabled()));
        app.tap(R.id.home_cont_taximetr);
        assertNotNull(app.run(10000, AWorkFreeRide.class));
        assertTrue(app.until(10000, () -> app.top().findViewById(R.id.aa_button_ready_adress) != null));
        app.tap(R.id.aa_button_ready_adress);
        JsonObject at = awaitRequest("Address.findNearest").getAsJsonObject("position");
        assertEquals(LAT, at.get("lat").getAsDouble(), 1e-6);
        assertTrue(app.until(10000, () -> app.top().findViewById(R.id.start_adress) != null
                && ((TextView) app.top().findViewById(R.id.start_adress)).getText().toString().contains(String.format("%.5f, %.5f", LAT, LON))));
        app.tap(R.id.aa_button_cancel);

        LocationManager gps = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        assertTrue(app.until(10000, () -> app.top() instanceof FragmentActivity && !(app.top() instanceof AWorkFreeRide)));
        menu("Balance");
        assertTrue(app.until(10000, () -> alarm() instanceof FGPSStatus));
    }

    /** A GPS fix over a second of real time after the last: the app takes a fix that came faster than a car drives for a jump. */
    private void fix(double lat, double lon, float accuracy) throws InterruptedException {
        app.run(1500, null);
        fix(lat, lon, accuracy, 0);
    }

    private int gpsRows() {
        try (Cursor rows = App.instance.getDatabase().getReadableDatabase().rawQuery("SELECT count(*) FROM gps", null)) {
            rows.moveToFirst();
            return rows.getInt(0);
        }
    }

    private String part(int upload, String name) {
        return new String(servers.track.uploads.get(upload).get(name), StandardCharsets.UTF_8);
    }
}
