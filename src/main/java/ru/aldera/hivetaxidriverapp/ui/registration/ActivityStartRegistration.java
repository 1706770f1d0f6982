package ru.aldera.hivetaxidriverapp.ui.registration;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import com.hivetaxi.driver.clubua.R;

import ru.aldera.hivetaxidriverapp.BaseActivity;

/**
 * First screen of a device without credentials: a driver who already works for the service logs
 * in by phone (ActivityLogin), a new one registers (ActivityRegistration). Both end by storing the
 * identity and secret and starting ActivityStart again.
 */
public class ActivityStartRegistration extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_start_registration);

		findViewById(R.id.start_reg_login).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(ActivityStartRegistration.this, ActivityLogin.class));
			}
		});
		findViewById(R.id.start_reg_register).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(ActivityStartRegistration.this, ActivityRegistration.class));
			}
		});
	}

	/**
	 * Leaves the app, including an ActivityStart that stayed below after the server list failed.
	 */
	@Override
	public void onBackPressed() {
		ActivityCompat.finishAffinity(this);
	}
}
