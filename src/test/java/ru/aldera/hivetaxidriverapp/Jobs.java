package ru.aldera.hivetaxidriverapp;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import ru.aldera.hivetaxidriverapp.network.WSConnector;
import ru.aldera.hivetaxidriverapp.ui.ActivityWork;
import ru.aldera.hivetaxidriverapp.utils.SessionStorage;
import standin.DispatcherServer;
import standin.StandIns;

/**
 * Base of the job tests: each test runs a fresh app as the start hosts it (AppLauncher) against
 * the stand-ins of its servers, whose dispatcher world starts empty; the app's socket closes and
 * its singletons go at the end.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowLeakCanary.class)
public abstract class Jobs {
    private static final AtomicInteger PHONES = new AtomicInteger();

    protected StandIns servers;
    protected DispatcherServer dispatcher;
    protected final AppLauncher app = new AppLauncher();

    @Before
    public void startServers() throws Exception {
        servers = StandIns.start();
        dispatcher = servers.dispatcher;
        dispatcher.reset();
    }

    /**
     * Ends the app as its process ends: its socket closes (the dispatcher sees it go), and the
     * next test's app must not find this one's singletons (prefs, server list, driver, store,
     * settings, socket); the context stays until the next app sets its own.
     */
    @After
    public void endProcess() throws ReflectiveOperationException, InterruptedException {
        App.instance.stopTracking();
        app.until(10000, () -> ServiceLocator.getWsConnector().connectionState == WSConnector.STATE_NOT_LAUNCHED && dispatcher.getConnections().isEmpty());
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
