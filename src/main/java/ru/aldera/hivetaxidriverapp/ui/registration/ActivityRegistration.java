package ru.aldera.hivetaxidriverapp.ui.registration;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.google.gson.Gson;
import com.hivetaxi.driver.clubua.R;

import ru.aldera.hivetaxidriverapp.ActivityStart;
import ru.aldera.hivetaxidriverapp.BaseActivity;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.ui.registration.model.RegData;

/**
 * Registration of a new driver in four steps: the driver (FRegStep1), the car and its plate
 * format (FRegStep2 and RegNumberDialog), the plate number and sending the form (FRegStep3), the
 * code sent to the phone (FRegStep4). regData is stored after every step, so a registration left
 * unfinished is resumed at its step on the next start (isInProgress).
 */
public class ActivityRegistration extends BaseActivity {

	private static final String PREFS_NAME = "registration";
	private static final String KEY_REG_DATA = "regData";

	public RegData regData;
	private View progressFrame;

	/**
	 * True from the start of a registration until it is completed or abandoned at its first step.
	 */
	public static boolean isInProgress() {
		return getPrefs(ServiceLocator.getContext()).contains(KEY_REG_DATA);
	}

	private static SharedPreferences getPrefs(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_registration);
		progressFrame = findViewById(R.id.reg_progress_frame);
		findViewById(R.id.reg_toolbar_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		String json = getPrefs(this).getString(KEY_REG_DATA, null);
		regData = json != null ? new Gson().fromJson(json, RegData.class) : new RegData();
		saveRegData();
		// A recreated activity gets its step fragment back from the fragment manager.
		if (savedInstanceState == null) {
			showStep();
		}
	}

	private void saveRegData() {
		getPrefs(this).edit().putString(KEY_REG_DATA, new Gson().toJson(regData)).apply();
	}

	private void showStep() {
		Fragment step;
		switch (regData.step) {
			case 0:
				step = new FRegStep1();
				break;
			case 1:
				step = new FRegStep2();
				break;
			case 2:
				step = new FRegStep3();
				break;
			default:
				step = new FRegStep4();
				break;
		}
		getSupportFragmentManager().beginTransaction().replace(R.id.reg_container, step).commitAllowingStateLoss();
	}

	public void showNextStep() {
		regData.step++;
		saveRegData();
		showStep();
	}

	/**
	 * Back from the first step abandons the registration and returns to the start of it.
	 */
	public void showPreviousStep() {
		hideProgress();
		if (regData.step == 0) {
			getPrefs(this).edit().clear().apply();
			startActivity(new Intent(this, ActivityStartRegistration.class)
					.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
			finish();
		} else {
			regData.step--;
			saveRegData();
			showStep();
		}
	}

	/**
	 * The credentials are stored: the registration is over and the app starts again with them.
	 */
	public void onRegistrationComplete() {
		getPrefs(this).edit().clear().apply();
		startActivity(new Intent(this, ActivityStart.class)
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
		finish();
	}

	public void showProgress() {
		progressFrame.setVisibility(View.VISIBLE);
	}

	public void hideProgress() {
		progressFrame.setVisibility(View.GONE);
	}

	@Override
	public void onBackPressed() {
		showPreviousStep();
	}
}
