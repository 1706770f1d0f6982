package ru.aldera.hivetaxidriverapp;

import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.hivetaxi.driver.clubua.R;

/** What runs beside the screens: positions, tracks, versions, sounds, server errors, GPS. */
public class BackgroundTest extends Jobs {

    /** Begins a shift from the home screen's status popup with the first car. */
    static void beginShift(AppLauncher app) throws InterruptedException {
        app.tap(R.id.status_view);
        assertTrue(app.until(10000, () -> ((ViewGroup) app.find(R.id.homepagemod_car_list)).getChildCount() > 0));
        app.run(500, null);
        ((ViewGroup) app.find(R.id.homepagemod_car_list)).getChildAt(0).performClick();
        assertTrue(app.until(10000, () -> ServiceLocator.getStore().stateIndex == 1));
    }
}
