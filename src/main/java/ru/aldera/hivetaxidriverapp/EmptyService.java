/*
 * Sticky service with two roles, chosen by the start intent. Without an appIdParent extra, it goes
 * foreground with a persistent notification that opens ActivityWork. On that path it also
 * registers once on the bus to play ringtones, feed GPS fixes into the order route and stop
 * tracking on a close event. With that extra, it only shows or hides the taximeter overlay window.
 */
package ru.aldera.hivetaxidriverapp;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.hivetaxi.driver.clubua.R;
import com.squareup.otto.Subscribe;

import ru.aldera.hivetaxidriverapp.bus.BusCloseApp;
import ru.aldera.hivetaxidriverapp.bus.BusGPSGoodLocation;
import ru.aldera.hivetaxidriverapp.bus.BusStopPlayRingtone;
import ru.aldera.hivetaxidriverapp.ui.ActivityWork;
import ru.aldera.hivetaxidriverapp.ui.window.TaximeterOverlayWindow;

public class EmptyService extends Service
{

	private boolean isBusRegistered = false;

	@Override
	public IBinder onBind(Intent intent)
	{
		// Returns a plain Binder with no methods of its own.
		return new Binder();
	}

	@Subscribe
	public void onBusStopPlayRingtone(BusStopPlayRingtone event)
	{
		ServiceLocator.getStorage().playRingtone(event.key);
	}

	@Subscribe
	public void onBusGPSGoodLocation(BusGPSGoodLocation event)
	{
		// A zero latitude is treated as no fix and skipped.
		if (event.location!=null && event.location.getLatitude()!= 0)
		{
			ServiceLocator.getStore().orderList.updateRouteLocation(event.location);
		}
	}

	@Subscribe
	public void onBusCloseApp(BusCloseApp event)
	{
		// stopTracking stops this service in turn, which then unregisters in onDestroy.
		App.instance.stopTracking();
	}

	@Override
	public void onDestroy()
	{
		App.getBus().unregister(this);
		super.onDestroy();
	}

	private TaximeterOverlayWindow taximeterWindow;
	private boolean isWindowVisible = false;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		boolean showWindow = false;
		String mainAppId = null;
		// A sticky restart can deliver a null intent, which then takes the foreground path.
		if (intent != null)
		{
			showWindow = intent.getBooleanExtra("enabledWindowTaximetr", false);
			mainAppId = intent.getStringExtra("appIdParent");
		}
		if (mainAppId == null)
		{
			startForegroundNotification();
		}
		else
		{
			showWindow(showWindow, mainAppId);
		}
		return START_STICKY;
	}

	private void showWindow(boolean visible, String mainAppId)
	{
		// Created once and reused for later show and hide requests.
		if (taximeterWindow == null) taximeterWindow = new TaximeterOverlayWindow(this);
		if (visible)
		{
			taximeterWindow.show(mainAppId);
			isWindowVisible = true;
		}
		else
		{
			isWindowVisible = false;
			taximeterWindow.hide();
		}

	}

	private void startForegroundNotification()
	{
		// The flag keeps repeated start commands from registering this service twice.
		if (!isBusRegistered)
		{
			isBusRegistered = true;
			App.getBus().register(this);
		}

		Intent notificationIntent = new Intent(this, ActivityWork.class);
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// CANCEL_CURRENT replaces any earlier pending intent with this one.
		PendingIntent intent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);

		// From Lollipop on the dedicated notification icon is used; earlier versions use the app
		// icon.
		final boolean lollipop = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;

		Notification notification = new NotificationCompat.Builder(this)
		.setContentTitle(getResources().getString(R.string.app_name))
		.setSmallIcon(lollipop ? R.drawable.notification_icon : R.drawable.app_icon)
		.setContentIntent(intent)
		.build();
		notification.flags |= Notification.FLAG_NO_CLEAR;

		// Id 1 identifies this notification, so starting foreground again with it updates the
		// notification in place.
		startForeground(1, notification);

	}
}
