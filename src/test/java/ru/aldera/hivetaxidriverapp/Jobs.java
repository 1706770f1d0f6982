package ru.aldera.hivetaxidriverapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.hivetaxi.driver.clubua.R;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.concurrent.atomic.AtomicInteger;

import ru.aldera.hivetaxidriverapp.network.WSConnector;
import ru.aldera.hivetaxidriverapp.ui.ActivityWork;
import ru.aldera.hivetaxidriverapp.utils.SessionStorage;
import standin.DispatcherServer;
import standin.StandIns;

/**
 * Base of the job tests: each test runs a fresh app as the start hosts it (AppLauncher) against
 * the stand-ins of its servers, whose dispatcher world starts empty; the app's socket closes and
 * its singletons go at the end. The steps and views the job tests share stand here too.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowLeakCanary.class)
public abstract class Jobs {
    private static final AtomicInteger PHONES = new AtomicInteger();
    /** Kyiv: the city centre (the pickup of every order here) and a point 5.8 km to the west, as lat, lon. */
    protected static final double[] CENTRE = {50.4501, 30.5234}, WEST = {50.4497, 30.4421};

    protected StandIns servers;
    protected DispatcherServer dispatcher;
    protected final AppLauncher app = new AppLauncher();
    private long fixNanos;

    @Before
    public void startServers() throws Exception {
        servers = StandIns.start();
        dispatcher = servers.dispatcher;
        dispatcher.reset();
    }

    /**
     * Ends the app as its process ends: its socket closes (the dispatcher sees it go), and the
     * next test's app must not find this one's singletons (prefs, server list, driver, store,
     * settings, socket); the context stays until the next app sets its own. No screen of the app
     * runs after it ends, so none starts its tracking and socket again.
     */
    @After
    public void endProcess() throws ReflectiveOperationException, InterruptedException {
        App.instance.stopTracking();
        WSConnector socket = ServiceLocator.getWsConnector();
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end
                && (socket.connectionState != WSConnector.STATE_NOT_LAUNCHED || !dispatcher.getConnections().isEmpty()); ) {
            Thread.sleep(50);
        }
        for (Field f : ServiceLocator.class.getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers()) && !f.getName().equals("context")) {
                f.setAccessible(true);
                f.set(null, null);
            }
        }
    }

    /** A phone number no other driver of this run has. */
    protected static String newPhone() {
        return String.format("+38050%07d", PHONES.incrementAndGet());
    }

    /** Registers a driver over the HR stand-in's REST, as another device would; its record at the dispatcher. */
    protected JsonObject register(String phone) throws IOException {
        String car = "{\"model\":\"Skoda Octavia\",\"color\":\"White\",\"regNumber\":\"AA 1234 BB\"}";
        JsonObject reg = hr("/api/hr/1.0/registration", "lastName=Shevchenko&firstName=Taras&gender=1&phone=" + encode(phone) + "&car=" + encode(car));
        hr("/api/hr/1.0/registration/confirm", "id=" + reg.getAsJsonObject("data").get("id") + "&code=" + dispatcher.code(phone));
        return dispatcher.driver(phone);
    }

    /**
     * A registered install: a new driver whose identity and secret are stored as the registration
     * screens store them, and whose news carousel has been seen.
     */
    protected JsonObject signedUp() throws IOException {
        JsonObject driver = register(newPhone());
        SessionStorage prefs = ServiceLocator.getPrefs();
        prefs.setIdentity(driver.get("identity").getAsString());
        prefs.setSecret(driver.get("secret").getAsString());
        prefs.setNewsShown(true);
        return driver;
    }

    /** Starts the app from its launcher intent and runs it until the work screen shows. */
    protected ActivityWork atWork() throws InterruptedException {
        app.launch();
        ActivityWork work = (ActivityWork) app.run(20000, ActivityWork.class);
        if (work == null) throw new AssertionError("the work screen did not open");
        app.until(10000, () -> count("Session.getConfigs") > 0);
        return work;
    }

    /** Runs the app until the dispatcher has the n-th request (from 1) of a method; its params. */
    protected JsonObject awaitRequest(String method, int n) throws InterruptedException {
        if (!app.until(10000, () -> count(method) >= n)) throw new AssertionError("no " + method + " #" + n + " reached the dispatcher");
        int seen = 0;
        for (JsonObject r : dispatcher.requests) {
            if (r.get("method").getAsString().equals(method) && ++seen == n) return r.has("params") ? r.getAsJsonObject("params") : new JsonObject();
        }
        throw new AssertionError(method);
    }

    protected JsonObject awaitRequest(String method) throws InterruptedException {
        return awaitRequest(method, 1);
    }

    /** How many requests of a method the dispatcher has had. */
    protected int count(String method) {
        int n = 0;
        for (JsonObject r : dispatcher.requests) if (r.get("method").getAsString().equals(method)) n++;
        return n;
    }

    /** A GPS fix as the device reports it (at least a second after the last, as the app asks), handed over in a looper tick. */
    protected void fix(double lat, double lon, float accuracy, float speed) throws InterruptedException {
        fixNanos = Math.max(SystemClock.elapsedRealtimeNanos(), fixNanos + 1_000_000_000L);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lon);
        l.setAccuracy(accuracy);
        l.setSpeed(speed);
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(fixNanos);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(l);
        app.run(50, null);
    }

    /** Begins the shift as a driver does: the status opens the popup, where the first car is tapped; the shift is on and the popup closed. */
    protected void onShift() throws InterruptedException {
        tap(R.id.status_view);
        assertTrue(app.until(10000, () -> shown(R.id.homepagemod_car_list) != null && ((ViewGroup) shown(R.id.homepagemod_car_list)).getChildCount() > 0));
        ((ViewGroup) shown(R.id.homepagemod_car_list)).getChildAt(0).performClick();
        awaitRequest("Shift.begin");
        assertTrue(app.until(10000, () -> ServiceLocator.getStore().shiftStatus == 1 && shown(R.id.homepagemod_popup) == null));
    }

    /** Opens the left drawer with the screen's menu button and taps the row with this label. */
    protected void menu(String label) throws InterruptedException {
        View open = app.top().findViewById(R.id.work_open_slide_menu);
        (open != null && open.isShown() ? open : await(R.id.home_left)).performClick();
        app.run(300, null);
        row(R.id.lmenu_list, R.id.lmenu_item_label, label).performClick();
        app.run(300, null);
    }

    /** The row of a list whose label (labelId) reads text, once the list shows it. */
    protected View row(int listId, int labelId, String text) throws InterruptedException {
        View[] row = new View[1];
        assertTrue(text, app.until(10000, () -> {
            View list = app.top().findViewById(listId);
            for (int i = 0; list != null && list.isShown() && i < ((ViewGroup) list).getChildCount(); i++) {
                TextView label = (TextView) ((ViewGroup) list).getChildAt(i).findViewById(labelId);
                if (label != null && text.equals(label.getText().toString())) row[0] = ((ViewGroup) list).getChildAt(i);
            }
            return row[0] != null;
        }));
        return row[0];
    }

    /** The shown view with the id (the latest showing dialog first, then the top screen), or null; quiet, unlike AppLauncher.find. */
    protected View shown(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
        if (view == null && app.top() != null) view = app.top().findViewById(id);
        return view != null && view.isShown() ? view : null;
    }

    /** The view with this id once it shows on the latest dialog or the top screen (15 s at most). */
    protected View await(int id) throws InterruptedException {
        if (!app.until(15000, () -> shown(id) != null)) throw new AssertionError("no " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id) + " on the screen");
        return shown(id);
    }

    /** The text of the shown text view with the id, or null. */
    protected String text(int id) {
        View view = shown(id);
        return view == null ? null : ((TextView) view).getText().toString();
    }

    /** Taps the view once it shows and lets the tap settle (the click listener drops a second tap in one frame). */
    protected void tap(int id) throws InterruptedException {
        await(id).performClick();
        app.run(300, null);
    }

    /** The screen in the work screen's top layer. */
    protected Fragment screen() {
        return ((FragmentActivity) app.top()).getSupportFragmentManager().findFragmentById(R.id.work_top_fragment_container);
    }

    /** The screen in the work screen's order container, or null. */
    protected Fragment info() {
        return ((FragmentActivity) app.top()).getSupportFragmentManager().findFragmentById(R.id.work_info_fragment_container);
    }

    /** The screen in the work screen's alarm container, or null (also while another kind of screen is on top). */
    protected Fragment alarm() {
        return app.top() instanceof FragmentActivity ? ((FragmentActivity) app.top()).getSupportFragmentManager().findFragmentById(R.id.work_alarm_container) : null;
    }

    /** Whether the app's sound pool played this sample, reporting it loaded once the app loads it. */
    protected boolean played(int sound) throws InterruptedException {
        if (!app.until(10000, () -> ServiceLocator.getSoundPlayer().soundPool != null)) return false;
        ShadowSoundPool pool = shadowOf(ServiceLocator.getSoundPlayer().soundPool);
        return app.until(10000, () -> {
            try {
                pool.notifyResourceLoaded(sound, true);
            } catch (IllegalArgumentException notLoadedYet) {
                return false;
            }
            return pool.wasResourcePlayed(sound);
        });
    }

    /** The time some minutes from now, as the dispatcher writes times. */
    protected static String time(int minutes) {
        return OffsetDateTime.now().plusMinutes(minutes).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSxxx"));
    }

    /** An order from the city centre to the street given, in the form the dispatcher sends; a preorder is due in 3 hours. */
    protected static JsonObject order(long id, int status, boolean preorder, String to) {
        String stop = "{\"streetName\":\"%s\",\"point\":{\"point\":{\"coordinates\":[%s,%s]}}}";
        return new JsonParser().parse("{\"id\":" + id + ",\"status\":" + status + ",\"preorder\":" + preorder + ",\"paymentType\":\"cash\",\"time\":\"" + time(preorder ? 180 : 0)
                + "\",\"route\":{\"distance\":6.3,\"route\":[" + String.format(stop, "Khreshchatyk 22", CENTRE[1], CENTRE[0]) + "," + String.format(stop, to, WEST[1], WEST[0]) + "]},"
                + "\"parameters\":{\"cost\":85,\"comment\":\"\",\"tariff\":{\"id\":1,\"name\":\"Standard\"}},"
                + "\"client\":{\"name\":\"Olena\",\"contacts\":[{\"value\":\"+380671112233\"}]}}").getAsJsonObject();
    }

    /** A change of a view of orders: one order added, updated, or one id removed. */
    protected static JsonObject view(String name, String list, Object item) {
        JsonObject v = new JsonParser().parse("{\"name\":\"" + name + "\",\"added\":[],\"updated\":[],\"removed\":[]}").getAsJsonObject();
        v.getAsJsonArray(list).add(item instanceof JsonObject ? (JsonObject) item : new JsonPrimitive((Number) item));
        return v;
    }

    private JsonObject hr(String path, String form) throws IOException {
        URL url = new URL("https://" + StandIns.DISPATCHER_HOST + ":" + dispatcher.port() + path);
        HttpURLConnection http = (HttpURLConnection) url.openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = http.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStreamReader in = new InputStreamReader(http.getInputStream(), StandardCharsets.UTF_8)) {
            JsonElement reply = new JsonParser().parse(in);
            if (reply.getAsJsonObject().has("error")) throw new IOException(path + ": " + reply);
            return reply.getAsJsonObject();
        }
    }

    private static String encode(String text) throws IOException {
        return URLEncoder.encode(text, "UTF-8");
    }
}
