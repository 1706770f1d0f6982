/*
 * Entry screen that decides where the driver goes first. In the branch that runs server discovery,
 * it shows a layout and asks the session for the server list, and ActivityStartCallback then calls
 * routeToNextScreen on success or openRegistration on error. routeToNextScreen sends drivers
 * without stored credentials to registration, and car-owned accounts to PIN entry while tracking
 * has not started. Everyone else goes to ActivityWork, with a nonzero timeMillis extra passed
 * along. A registration already in progress skips all of this.
 */
package ru.aldera.hivetaxidriverapp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.hivetaxi.driver.clubua.R;

import java.util.List;

import ru.aldera.hivetaxidriverapp.ui.ActivityStartHivetaxiDriverapp;
import ru.aldera.hivetaxidriverapp.ui.ActivityWork;
import ru.aldera.hivetaxidriverapp.ui.registration.ActivityInitPin;
import ru.aldera.hivetaxidriverapp.ui.registration.ActivityRegistration;
import ru.aldera.hivetaxidriverapp.ui.registration.ActivityStartRegistration;

public class ActivityStart extends BaseActivity
{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		if ("ru.aldera.hivetaxidriverapp".equals("com.hivetaxi.driver.clubua"))
		{
			// Servers saved by an earlier discovery; a non-empty list lets the app route on
			// without a network request.
			List<String> localServerList = ServiceLocator.getPrefs().getLocalServers();
			Log.d("hhjjhkhjhj", "localServerList = " + localServerList);
			if (localServerList != null && localServerList.size() > 0)
			{
				routeToNextScreen();
			}
			else
			{
				ActivityStartHivetaxiDriverapp.start(this);
				finish();
			}
		}
		else
		{

			// A registration already under way resumes directly, before any server request is
			// made.
			if (ActivityRegistration.isInProgress()) {
				startActivity(new Intent(this, ActivityRegistration.class));
				finish();
			} else {

				setContentView(R.layout.activity_start);

				// Routing waits for the callback, and the layout set above stays visible until it
				// arrives.
				ServiceLocator.getSession().requestServerList(new ActivityStartCallback(this));
			}
		}
	}
	
	/**
	 * Does not finish this activity, so on the error path the start screen stays beneath the
	 * registration screen.
	 */
	void openRegistration()
	{
		startActivity(new Intent(ActivityStart.this, ActivityStartRegistration.class));
	}
	
	final void routeToNextScreen()
	{
		if (!ServiceLocator.getPrefs().hasCredentials())
		{
			openRegistration();
		}
		else
		{
			// App.isStarted is set by startTracking, so the PIN screen appears only while tracking
			// has not been started in this process.
			if (ServiceLocator.getPrefs().getOwner().equals("car") && !App.isStarted)
			{
				startActivity(new Intent(ActivityStart.this, ActivityInitPin.class));
			}
			else
			{
				Intent intent = new Intent(this, ActivityWork.class);
				Intent it = getIntent();

				if (it != null) {
					Log.d("jjjkkjjk", "jjjkkjjk");
					long timeMillis = it.getLongExtra("timeMillis", 0);
					boolean kindIntent = it.getBooleanExtra("kindIntent", false);
					Log.d("jjjkkjjk","jjjkkjjk=" + timeMillis);
					// Zero is the default for a missing extra, so only a launch carrying a time
					// passes it on; with timeMillis 0, ActivityWork starts with no extras or
					// flags.
					if (timeMillis != 0)
					{
						intent.putExtra("timeMillis", timeMillis);
						intent.putExtra("kindIntent", kindIntent);
						// CLEAR_TOP with NEW_TASK brings an existing ActivityWork forward and
						// clears activities above it, instead of stacking another copy.
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					}
				}
				startActivity(intent);
			}
		}
		// Runs on every routing path, so Back does not return to the start screen.
		finish();
	}

	public static void launch(Context context)
	{
		context.startActivity(new Intent(context, ActivityStart.class));
	}

}
