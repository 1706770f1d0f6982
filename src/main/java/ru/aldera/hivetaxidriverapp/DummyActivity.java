/*
 * Placeholder activity that posts an ActivityFinisher for itself with a 500 ms delay after
 * creation.
 */
package ru.aldera.hivetaxidriverapp;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

public class DummyActivity extends AppCompatActivity
{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Handler handler = new Handler();
		handler.postDelayed(new ActivityFinisher(this), 500);
	}
}
