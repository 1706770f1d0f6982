package ru.aldera.hivetaxidriverapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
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
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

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
    /** Intents the app sent out of the app (dial, browser, market, settings), in order. */
    final List<Intent> left = new ArrayList<>();
    private boolean background;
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

    View find(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
        if (view == null && !activities.isEmpty()) view = activities.get(activities.size() - 1).get().findViewById(id);
        if (view == null) System.out.println("[launcher] no " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id) + " on the screen: stops here");
        return view;
    }

    boolean tap(int id) {
        View view = find(id);
        return view != null && view.performClick();
    }

    boolean type(int id, String text) {
        View view = find(id);
        if (view != null) ((TextView) view).setText(text);
        return view != null;
    }

    /** Starts the activity that answers ACTION_MAIN / CATEGORY_LAUNCHER in the app's manifest. */
    Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        app.registerActivityLifecycleCallbacks(new WindowGoes());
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
        for (long end = System.currentTimeMillis() + ms, last = System.currentTimeMillis(), now; System.currentTimeMillis() < end; last = now) {
            Thread.sleep(50);
            now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
            for (Intent service; (service = shadowOf(app).getNextStartedService()) != null; ) {
                startService(service);
            }
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                Activity shown = show(next);
                if (shown != null && shown.getClass() == until) return shown;
            }
            finishDone();
            frame();
            report();
        }
        return null;
    }

    /** Runs the main looper as run() does until the condition holds (true) or ms have passed (false). */
    boolean until(long ms, BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + ms; !condition.getAsBoolean(); run(50, null)) {
            if (System.currentTimeMillis() > end) return false;
        }
        return true;
    }

    /** The activity on top of the app's task, or null. */
    Activity top() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1).get();
    }

    /**
     * Shows an activity as the system does in the app's one task: CLEAR_TASK (with NEW_TASK)
     * finishes every activity, CLEAR_TOP and singleTask finish those above a running instance,
     * and a running singleTask or singleTop instance (or one on top for singleTop) gets the
     * intent through onNewIntent instead of a new instance.
     */
    @SuppressWarnings("unchecked")
    private Activity show(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        if (intent.getComponent() == null) {
            ResolveInfo target = app.getPackageManager().resolveActivity(intent, 0);
            if (target == null) {
                System.out.println("[app] leaves the app: " + intent);
                left.add(intent);
                return null;
            }
            intent.setClassName(target.activityInfo.packageName, target.activityInfo.name);
        }
        int mode;
        try {
            mode = app.getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("not in the app: " + intent, e);
        }
        int flags = intent.getFlags();
        boolean clearTask = (flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0 && (flags & Intent.FLAG_ACTIVITY_NEW_TASK) != 0;
        boolean singleTop = mode != ActivityInfo.LAUNCH_MULTIPLE || (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
        int running = -1;
        for (int i = 0; i < activities.size(); i++) {
            Activity a = activities.get(i).get();
            if (!a.isFinishing() && a.getClass().getName().equals(intent.getComponent().getClassName())) running = i;
        }
        boolean clearTop = running >= 0 && !clearTask && (mode == ActivityInfo.LAUNCH_SINGLE_TASK || (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        for (int i = 0; i < activities.size(); i++) {
            if (clearTask || clearTop && (i > running || i == running && !singleTop)) activities.get(i).get().finish();
        }
        ActivityController<? extends Activity> top = activities.isEmpty() ? null : activities.get(activities.size() - 1);
        if (running >= 0 && !clearTask && (clearTop && singleTop || singleTop && running == activities.size() - 1)) {
            ActivityController<? extends Activity> reused = activities.get(running);
            if (reused == top && !background) reused.pause();
            reused.newIntent(intent);
            if (reused == top) (background ? reused.restart() : reused).resume();
            finishDone();
            if (reused != top && background) reused.restart().resume();
            background = false;
            report();
            return reused.get();
        }
        if (top != null && !background) top.pause();
        ActivityController<? extends Activity> controller;
        try {
            controller = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("not in the app: " + intent, e);
        }
        if (top != null && !background) top.stop();
        background = false;
        activities.add(controller);
        report();
        finishDone();
        return controller.get();
    }

    /** The home key: the top activity goes to the background, as the system sends it there. */
    void home() {
        if (activities.isEmpty() || background) return;
        activities.get(activities.size() - 1).pause().stop();
        background = true;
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
        boolean topGone = false;
        for (int i = activities.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = activities.get(i);
            if (!c.get().isFinishing()) continue;
            if (i == activities.size() - 1 && !background) {
                c.pause();
                topGone = true;
            }
            c.stop().destroy();
            activities.remove(i);
        }
        if (topGone && !activities.isEmpty()) activities.get(activities.size() - 1).restart().resume();
        if (activities.isEmpty()) background = false;
    }

    /**
     * Draws the top window once a tick, as the system draws each frame, so views that move while
     * they draw (drawers, pagers, swiped rows) move on.
     */
    private void frame() {
        if (activities.isEmpty() || background) return;
        Dialog dialog = ShadowDialog.getLatestDialog();
        View window = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activities.get(activities.size() - 1).get().getWindow().getDecorView();
        if (window.getWidth() > 0 && window.getHeight() > 0) window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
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

    /**
     * A device drops the view animations of a destroyed activity with its window, and of a
     * fragment's views when they leave the window, unended (View.onDetachedFromWindowInternal);
     * Robolectric steps them on its own clock to their end, so the host stops them when the
     * activity is destroyed (finished or recreated) or a fragment's view is destroyed.
     */
    private static final class WindowGoes extends FragmentManager.FragmentLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityPostDestroyed(Activity activity) {
            dropAnimations(activity.getWindow().getDecorView());
        }

        @Override
        public void onFragmentViewDestroyed(FragmentManager fm, Fragment f) {
            if (f.getView() != null) dropAnimations(f.getView());
        }

        private static void dropAnimations(View view) {
            ReflectionHelpers.callInstanceMethod(Shadow.extract(view), "clearAnimation");
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) dropAnimations(((ViewGroup) view).getChildAt(i));
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle state) {
            if (activity instanceof FragmentActivity) ((FragmentActivity) activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(this, true);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle state) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }

    private static void fragments(List<Fragment> list, StringBuilder screen) {
        for (Fragment f : list) {
            if (f == null || !f.isVisible()) continue;
            screen.append(" > ").append(f.getClass().getSimpleName());
            fragments(f.getChildFragmentManager().getFragments(), screen);
        }
    }
}
