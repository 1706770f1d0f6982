/*
 * Counts live activities in a static field that is raised in onCreate and lowered in onDestroy.
 */
package ru.aldera.hivetaxidriverapp;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity
{
	/**
	 * Count of live activities, shared with BaseFragmentActivity.
	 */
	public static int activityCount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Subclasses must call super.onCreate and super.onDestroy, or the count stops matching the
		// activities that exist.
		activityCount++;
	}

	@Override
	protected void onDestroy()
	{
		activityCount--;
		super.onDestroy();
	}
}
