package ru.aldera.hivetaxidriverapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hivetaxi.driver.clubua.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.DispatcherServer;
import standin.StandIns;

/**
 * The start of the program (README, "Start"): it starts the local stand-ins of the servers
 * (stubs/servers), boots the app as the system does (Robolectric creates the manifest's
 * Application; the launcher activity comes from a launcher intent resolved through the package
 * manager), runs the main looper in real time, starts every activity and service the app starts,
 * and prints each activity and fragment that shows, with a screenshot in target/screens/. Then
 * it registers a driver through the screens as a user would, and the dispatcher stand-in puts an
 * order on the air. Run with {@code mvn -q test -Dtest=AppLauncher} (-Dlauncher.seconds=N: how
 * long it runs at the end, default 20; -Dlauncher.register=false: only the start); its name
 * keeps it out of the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    static final File SCREENS = new File("target/screens");
    private final List<ActivityController<? extends Activity>> activities = new ArrayList<>();
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private String lastScreen = "";
    private int shots;

    @Test
    public void start() throws Exception {
        StandIns servers = StandIns.start();
        Application app = RuntimeEnvironment.getApplication();
        servers.version.published.put(app.getPackageName(), app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName);
        launch();
        run(3000, null);
        if (Boolean.parseBoolean(System.getProperty("launcher.register", "true"))) {
            register(servers.dispatcher);
            run(8000, null);
            servers.dispatcher.addOrder(order(), "driver.current");
        }
        run(Long.getLong("launcher.seconds", 20) * 1000, null);
    }

    /** Registers a new driver through the screens, as a user would, with the code the HR stand-in sent. */
    private void register(DispatcherServer dispatcher) throws InterruptedException {
        String phone = "+380501234567";
        if (!tap(R.id.start_reg_register)) return;
        run(1500, null);
        if (!type(R.id.reg_last_name, "Shevchenko") || !type(R.id.reg_first_name, "Taras") || !type(R.id.reg_birth_date, "09.03.1985")
                || !type(R.id.reg_phone, phone) || !type(R.id.reg_residence, "Kyiv") || !tap(R.id.reg_next)) return;
        run(1500, null);
        if (!type(R.id.reg_car_model, "Skoda Octavia") || !type(R.id.reg_car_color, "White") || !tap(R.id.reg_next)) return;
        run(500, null);
        View masks = find(R.id.mask_cont);
        if (masks != null) ((ViewGroup) masks).getChildAt(0).performClick();
        run(1000, null);
        if (!type(R.id.reg_plate_number, "AA 1234 BB") || !tap(R.id.reg_next)) return;
        run(1500, null);
        if (type(R.id.reg_code, dispatcher.code(phone))) tap(R.id.reg_next);
    }

    /** An order on the air, from the Kyiv city centre to the west. */
    private static JsonObject order() {
        String stop = "{\"streetName\":\"%s\",\"point\":{\"point\":{\"coordinates\":[%s]}}}";
        return new JsonParser().parse("{\"status\":1,\"preorder\":false,\"paymentType\":\"cash\",\"time\":\"" + DispatcherServer.now()
                + "\",\"route\":{\"distance\":6.3,\"route\":[" + String.format(stop, "Khreshchatyk 22", "30.5234,50.4501") + ","
                + String.format(stop, "Peremohy Ave 37", "30.4421,50.4497") + "]},\"parameters\":{\"cost\":85,\"comment\":\"\",\"tariff\":{\"id\":1,\"name\":\"Standard\"}},"
                + "\"client\":{\"name\":\"Olena\",\"contacts\":[{\"value\":\"+380671112233\"}]}}").getAsJsonObject();
    }

    private View find(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
        if (view == null && !activities.isEmpty()) view = activities.get(activities.size() - 1).get().findViewById(id);
        if (view == null) System.out.println("[launcher] no " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id) + " on the screen: stops here");
        return view;
    }

    private boolean tap(int id) {
        View view = find(id);
        return view != null && view.performClick();
    }

    private boolean type(int id, String text) {
        View view = find(id);
        if (view != null) ((TextView) view).setText(text);
        return view != null;
    }

    /** Starts the activity that answers ACTION_MAIN / CATEGORY_LAUNCHER in the app's manifest. */
    Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(main, 0);
        main.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return show(main);
    }

    /**
     * Runs the main looper for up to ms of real time, so the network threads' replies come in,
     * and starts what the app starts; returns early with the first activity of class until.
     */
    Activity run(long ms, Class<? extends Activity> until) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            for (Intent service; (service = shadowOf(app).getNextStartedService()) != null; ) {
                startService(service);
            }
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                Activity shown = show(next);
                if (shown != null && shown.getClass() == until) return shown;
            }
            finishDone();
            report();
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private Activity show(Intent intent) {
        if (intent.getComponent() == null) {
            ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            if (target == null) {
                System.out.println("[app] leaves the app: " + intent);
                return null;
            }
            intent.setClassName(target.activityInfo.packageName, target.activityInfo.name);
        }
        ActivityController<? extends Activity> below = activities.isEmpty() ? null : activities.get(activities.size() - 1);
        if (below != null) below.pause();
        ActivityController<? extends Activity> controller;
        try {
            controller = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("not in the app: " + intent, e);
        }
        if (below != null) below.stop();
        activities.add(controller);
        report();
        finishDone();
        return controller.get();
    }

    /** Creates the service on its first start; every start hands it the intent. */
    @SuppressWarnings("unchecked")
    private void startService(Intent intent) {
        ServiceController<? extends Service> service = services.get(intent.getComponent().getClassName());
        if (service == null) {
            try {
                service = Robolectric.buildService((Class<? extends Service>) Class.forName(intent.getComponent().getClassName()), intent).create();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("not in the app: " + intent, e);
            }
            services.put(intent.getComponent().getClassName(), service);
            System.out.println("[app] service " + intent.getComponent().getClassName());
        }
        service.withIntent(intent).startCommand(0, services.size());
    }

    /** Destroys finished activities; when the top one goes, the one below comes back. */
    private void finishDone() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = activities.get(i);
            if (!c.get().isFinishing()) continue;
            boolean top = i == activities.size() - 1;
            if (top) c.pause();
            c.stop().destroy();
            activities.remove(i);
            if (top && !activities.isEmpty()) activities.get(activities.size() - 1).restart().resume();
        }
    }

    /** Prints the top activity and its visible fragments when they change, and saves a screenshot. */
    private void report() {
        if (activities.isEmpty()) return;
        Activity top = activities.get(activities.size() - 1).get();
        StringBuilder screen = new StringBuilder(top.getClass().getSimpleName());
        if (top instanceof FragmentActivity) fragments(((FragmentActivity) top).getSupportFragmentManager().getFragments(), screen);
        if (screen.toString().equals(lastScreen)) return;
        lastScreen = screen.toString();
        System.out.println("[app] activity " + top.getClass().getName() + screen.substring(top.getClass().getSimpleName().length()).replace(" > ", "\n[app]   fragment "));
        View decor = top.getWindow().getDecorView();
        if (decor.getWidth() == 0 || decor.getHeight() == 0) return;
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        SCREENS.mkdirs();
        File file = new File(SCREENS, String.format("%02d-%s.png", ++shots, lastScreen.replace(" > ", "-")));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.out.println("[app]   screenshot " + file);
    }

    private static void fragments(List<Fragment> list, StringBuilder screen) {
        for (Fragment f : list) {
            if (f == null || !f.isVisible()) continue;
            screen.append(" > ").append(f.getClass().getSimpleName());
            fragments(f.getChildFragmentManager().getFragments(), screen);
        }
    }
}
