/*
 * Application class that owns process-wide state: the event bus, location tracker, GPS database,
 * analytics tracker and the started flag. onCreate sets the ServiceLocator context and the locale
 * first. Outside the leak-analysis process it then sets up crash reporting, fonts and time zones,
 * and resumes tracking if prefs say the driver is connected. startTracking and stopTracking are a
 * pair guarded by isStarted. The first takes a partial wake lock, starts EmptyService, connects
 * the web socket, and starts order tracking and sounds; the second undoes these and resets
 * counters and timestamps.
 */
package ru.aldera.hivetaxidriverapp;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.support.multidex.MultiDex;
import android.support.v7.app.AppCompatDelegate;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.hivetaxi.driver.clubua.R;
import com.squareup.leakcanary.LeakCanary;

import java.util.Locale;

import io.fabric.sdk.android.Fabric;
import net.danlew.android.joda.JodaTimeAndroid;
import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

import ru.aldera.hivetaxidriverapp.db.GpsDatabaseHelper;
import ru.aldera.hivetaxidriverapp.bus.HiveBus;
import ru.aldera.hivetaxidriverapp.utils.LocationTracker;
import ru.aldera.hivetaxidriverapp.utils.OrderNotifier;
import ru.aldera.hivetaxidriverapp.utils.SoundPlayer;

public class App extends Application
{
	
	/**
	 * Reset to 0 by stopTracking.
	 */
	public static int sessionCounter = 0;
	public static App instance;
	/**
	 * True between startTracking and stopTracking; ActivityStart reads it to decide whether the
	 * PIN screen is needed.
	 */
	public static boolean isStarted = false;
	public static boolean isDebugMode = false;

	private static HiveBus bus;
	private static LocationTracker locationTracker;
    /**
     * 0 means no time has been recorded, and the getters then report the current time.
     */
    private static long lastLocationTime = 0;
    private static long lastPushTime = 0;
	
	WakeLock wakeLock;

	@Override
	protected void attachBaseContext(Context base)
	{
		super.attachBaseContext(base);
		// API levels below 21 do not load secondary dex files natively, so MultiDex must patch the
		// class loader before other app code runs.
		if (android.os.Build.VERSION.SDK_INT < 21)
			MultiDex.install(this);
	}

	@Override
	public void onCreate()
	{
		AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

		// Must come before updateLocale and the prefs reads below, which all go through
		// ServiceLocator.
		ServiceLocator.setContext(getApplicationContext());
		updateLocale();
		super.onCreate();

		// LeakCanary runs its analysis in a separate process of this app; setup is skipped there
		// so that process does not report crashes, connect or track.
		if (!LeakCanary.isInAnalyzerProcess(this)) {
			LeakCanary.install(this);
			Fabric.with(this, new Crashlytics());

			// tag crash reports with the user id
			String userId = ServiceLocator.getPrefs().getIdentity();
			if (userId != null) {
				Crashlytics.getInstance().core.setUserIdentifier(userId);
			}
			CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
					.setDefaultFontPath("fonts/Roboto/Roboto-Regular.ttf")
					.setFontAttrId(R.attr.fontPath)
					.build());
			JodaTimeAndroid.init(this);
			
			if (ServiceLocator.getPrefs().isConnected())
			{
				startTracking(true);
			}
		}
	}

	public void updateLocale()
	{
		// The stored value is used as a language code; for example, a stored "uk" selects
		// Ukrainian resources.
		Locale myLocale = new Locale(ServiceLocator.getStorage().getLocale());
		Configuration conf = new Configuration();
		conf.locale = myLocale;
		// Replaces the configuration with one holding only this locale; passing null metrics keeps
		// the current display metrics.
		getBaseContext().getResources().updateConfiguration(conf, null);
	}

	public void startTracking(boolean connectNow)
	{
		// The guard makes repeated calls harmless: the wake lock is taken and services are started
		// once per tracking session.
		if (isStarted == false)
		{
			
			PowerManager powerManager = (PowerManager)getSystemService(Context.POWER_SERVICE);

			wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "DRIVER WAKE LOCK");
			// A partial wake lock keeps the CPU running with the screen off until stopTracking
			// releases it.
			wakeLock.acquire();
			
			// Started without extras, EmptyService takes its foreground-notification path.
			startService(new Intent(this, EmptyService.class));
			
			ServiceLocator.getWsConnector().connect(connectNow);
			ServiceLocator.getOrderTracker().start();
			ServiceLocator.getSoundPlayer().init();
			isStarted = true;
		}
	}

	public void startLocationTracking()
	{
		getLocationTracker().start(this);
	}

	public LocationTracker getLocationTracker()
	{
		// Recreated if null; the constructor normally creates one already.
		if (locationTracker == null)
		{
			locationTracker = new LocationTracker();
		}
		return locationTracker;
	}

	public void refreshLocation()
	{
		// Only stops the tracker and keeps the same instance, so a later startLocationTracking
		// restarts it.
		if (locationTracker != null)
		{
			locationTracker.stop();
		}
	}

	public void stopTracking()
	{
		// Without an active session, none of the teardown runs.
		if (isStarted == false) return;

		lastLocationTime = 0;
        lastPushTime = 0;
		
		SoundPlayer pool = ServiceLocator.getSoundPlayer();
		if (pool != null) pool.release();
		
		ServiceLocator.getWsConnector().close();
		
		stopService(new Intent(this, EmptyService.class));
		
		// Errors from release, for example when the lock is no longer held, are swallowed so the
		// rest of the teardown still runs.
		try
		{
			wakeLock.release();
		}
		catch (Exception e)
		{
		}

		OrderNotifier.cancelAll();
		sessionCounter = 0;
		isStarted = false;

		ServiceLocator.getOrderTracker().stop();
		ServiceLocator.getStore().config.resetTimeOffset();
        refreshLocation();
	}

	private Tracker tracker;
	private final GpsDatabaseHelper database;

	/**
	 * The constructor runs before onCreate, so the bus, tracker and instance are ready for
	 * anything onCreate triggers.
	 */
	public App()
	{
		database = new GpsDatabaseHelper(this);
		bus = new HiveBus();
		instance = this;
		locationTracker = new LocationTracker();
	}

	public static HiveBus getBus()
	{
		// Creates a bus if none exists; the constructor normally sets one.
		if (bus == null)
		{
			bus = new HiveBus();
		}
		return bus;
	}

	public GpsDatabaseHelper getDatabase()
	{
		return database;
	}

	/**
	 * Synchronized so that concurrent first calls create a single tracker.
	 */
	synchronized public Tracker getTracker()
	{
		if (tracker == null)
		{
			GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
			tracker = analytics.newTracker("UA-00000000-0");
			tracker.enableExceptionReporting(true);
		}
		return tracker;
	}

	public float getScreenScaleFactor() {
		// Maps a resource integer to a scale: 0 gives 0.8, 1 gives 1, 2 gives 1.5, and any other
		// value, such as 3, gives 2.
		int planshetLevel = getResources().getInteger(R.integer.planshetSize);
		if (planshetLevel == 0) {
			return 0.8f;
		} else if (planshetLevel == 1) {
			return 1f;
		} else if (planshetLevel == 2) {
			return 1.5f;
		} else {
			return 2f;
		}
	}

    public long getLastLocationTime() {
        // With no recorded time, the current time is returned, so an elapsed time measured from it
        // reads as zero.
        return lastLocationTime == 0 ? System.currentTimeMillis() : lastLocationTime;
    }

    public void setLastLocationTime(long lastTime) {
        // Writes the static field, so the value is shared across the whole process.
        this.lastLocationTime = lastTime;
    }

    public long getLastPushTime() {
        return lastPushTime == 0 ? System.currentTimeMillis() : lastPushTime;
    }

    public void setLastPushTime(long lastTime) {
        this.lastPushTime = lastTime;
    }

}
