/*
 * FragmentActivity base that keeps BaseActivity.activityCount in step with created and destroyed
 * activities, and shows long toasts.
 */
package ru.aldera.hivetaxidriverapp;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

public class BaseFragmentActivity extends FragmentActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		BaseActivity.activityCount++;
	}

	@Override
	protected void onDestroy()
	{
		BaseActivity.activityCount--;
		super.onDestroy();
	}

	public void showToast(String text)
	{
		// Uses the application context, so the toast does not depend on this activity.
		Toast.makeText(ServiceLocator.getContext(), text, Toast.LENGTH_LONG).show();
	}

}
