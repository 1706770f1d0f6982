/*
 * onCreate wires the views, fills the country list, picks a default country with its mask and
 * prefix, then restores loginState and phone and shows the matching input. The send button
 * dispatches on loginState to requestCode or confirmCode, and the call button goes to requestCall.
 * Each request goes through getApi, shows the progress frame and hands this activity to a callback
 * object. The phone field is shared: requestCode sets it, and requestCall and confirmCode reuse
 * it. The public show, hide and validate methods are the activity's side of those callbacks.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hivetaxi.driver.clubua.R;

import ru.aldera.hivetaxidriverapp.ActivityStart;
import ru.aldera.hivetaxidriverapp.BaseActivity;
import ru.aldera.hivetaxidriverapp.ServerConfig;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.network.rest.HRApi;
import ru.aldera.hivetaxidriverapp.network.rest.HRDirectLoginResult;
import ru.aldera.hivetaxidriverapp.orders.CountryData;
import ru.aldera.hivetaxidriverapp.utils.DeviceInfo;
import ru.aldera.hivetaxidriverapp.utils.SessionStorage;

/**
 * Login of a driver already known to the service: the phone number (country picked from the
 * prefix) gets a code by SMS (LoginCallback) or by a call (CallLoginCallback), and the code is
 * exchanged for the identity and secret (DirectLoginCallback). loginState 0 asks for the phone,
 * 1 for the code; both it and the phone are kept in the "loginActivity" preferences, so a restart
 * returns to the code.
 */
public class ActivityLogin extends BaseActivity {

	/**
	 * Countries whose phone code and mask CountryData knows.
	 */
	private static final String[] COUNTRIES = {"uk", "ru", "bl", "kk", "az", "tr", "uz", "md", "am", "my", "us"};

	/**
	 * Key into CountryData for the phone code, mask and prefix.
	 */
	String countryCode;
	EditText loginPhoneCode;
	TextView loginPhoneCodePrefix;
	View loginCountrySelect;
	/**
	 * 0 while the phone is asked for and 1 while the code is; here it is read in onCreate and
	 * reset to 0 only by onBackPressed.
	 */
	int loginState;
	/**
	 * Full number in the '+' and digits form of buildPhone; null until requestCode sets it or the
	 * preferences supply one.
	 */
	String phone;

	private EditText loginCode;
	private TextView loginInfo;
	private TextView loginError;
	private Button loginSend;
	private View loginCall;
	private View progressFrame;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_login);
		loginPhoneCode = (EditText) findViewById(R.id.login_phone_code);
		loginPhoneCodePrefix = (TextView) findViewById(R.id.login_phone_code_prefix);
		loginCountrySelect = findViewById(R.id.login_country_select);
		loginCode = (EditText) findViewById(R.id.login_code);
		loginInfo = (TextView) findViewById(R.id.login_info);
		loginError = (TextView) findViewById(R.id.login_error);
		loginSend = (Button) findViewById(R.id.login_send);
		loginCall = findViewById(R.id.login_call);
		progressFrame = findViewById(R.id.reg_progress_frame);

		findViewById(R.id.reg_toolbar_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		loginPhoneCodePrefix.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (loginState == 0) {
					// The country list only toggles while the phone is asked for; in the code
					// state a prefix click does nothing, so the country cannot change under a
					// pending code.
					loginCountrySelect.setVisibility(loginCountrySelect.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
				}
			}
		});
		loginSend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (loginState == 0) requestCode();
				else confirmCode();
			}
		});
		loginCall.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				requestCall();
			}
		});

		fillCountries();
		// Uses the first server language as the country when CountryData has a phone code for it,
		// otherwise the first entry of COUNTRIES.
		countryCode = CountryData.getPhoneCode(ServerConfig.languages[0]) != null ? ServerConfig.languages[0] : COUNTRIES[0];
		setPhoneMask(CountryData.getPhoneMask(countryCode));
		loginPhoneCodePrefix.setText(CountryData.getPhoneCode(countryCode) + " ");

		// Restores the step saved in the "loginActivity" preferences; a missing key gives 0, the
		// phone step.
		loginState = getSharedPreferences("loginActivity", Context.MODE_PRIVATE).getInt("loginState", 0);
		phone = getSharedPreferences("loginActivity", Context.MODE_PRIVATE).getString("phone", null);
		// Any value other than 1 shows the phone input.
		if (loginState == 1) {
			showCodeInput();
		} else {
			showPhoneInput();
		}
	}

	private void fillCountries() {
		LinearLayout list = (LinearLayout) loginCountrySelect;
		LayoutInflater inflater = getLayoutInflater();
		for (String iso : COUNTRIES) {
			// attachToRoot is false because the row is added explicitly below, after its views are
			// filled.
			View row = inflater.inflate(R.layout.i_login_country, list, false);
			Integer flag = CountryData.getCountryFlagIcon(iso);
			if (flag != null) ((ImageView) row.findViewById(R.id.login_country_flag)).setImageResource(flag);
			// A country CountryData has no name for is shown by its code in upper case.
			String name = CountryData.getCountryName(iso);
			((TextView) row.findViewById(R.id.login_country_name)).setText(name != null ? name : iso.toUpperCase());
			((TextView) row.findViewById(R.id.login_country_code)).setText(CountryData.getPhoneCode(iso));
			row.setOnClickListener(new CountryCodeClickListener(this, iso));
			list.addView(row);
		}
	}

	/**
	 * The full number: the country code's digits and the typed digits, after a '+'.
	 */
	private String buildPhone() {
		// Non-digits are stripped from both parts, e.g. a code "+7" and typed "912 345-67-89" give
		// "79123456789", returned as "+79123456789".
		String digits = (CountryData.getPhoneCode(countryCode) + loginPhoneCode.getText().toString()).replaceAll("\\D", "");
		return "+" + digits;
	}

	void requestCode() {
		// Only checks that at least one digit was typed; the mask limits the length, but its full
		// form is not enforced.
		if (loginPhoneCode.getText().toString().replaceAll("\\D", "").isEmpty()) {
			showError(getString(R.string.reg_fill_fields));
			return;
		}
		HRApi api = getApi();
		// getApi has already shown the error.
		if (api == null) return;
		// phone is set before the request, so requestCall and confirmCode use the number the code
		// was requested for.
		phone = buildPhone();
		hideKeyboard();
		showProgress();
		api.login(phone, new LoginCallback(this));
	}

	void requestCall() {
		HRApi api = getApi();
		if (api == null) return;
		showProgress();
		// Reuses phone from requestCode or the preferences; no digit check is repeated.
		api.callLogin(phone, new CallLoginCallback(this));
	}

	void confirmCode() {
		// Only trimmed; the length and format of the code are left to the server.
		String code = loginCode.getText().toString().trim();
		if (code.isEmpty()) {
			showError(getString(R.string.error_lenght_code));
			return;
		}
		HRApi api = getApi();
		if (api == null) return;
		hideKeyboard();
		showProgress();
		api.directLogin(phone, code, new DirectLoginCallback(this));
	}

	private HRApi getApi() {
		HRApi api = ServiceLocator.getHrApi();
		if (api == null) showError(getString(R.string.central_server_access_error));
		return api;
	}

	/**
	 * The code arrived: the credentials are stored and the app starts again with them. A
	 * device logged in as a car then asks for the driver's call sign and PIN.
	 */
	public void validateDirectLoginResult(HRDirectLoginResult result) {
		// A reply that arrives while the activity is finishing is dropped.
		if (isFinishing()) return;
		hideProgress();
		if (result.error != null) {
			showError(result.error.message);
			return;
		}
		// A reply without an error but lacking identity or secret counts as a server access
		// failure, and nothing is stored.
		if (result.data == null || result.data.identity == null || result.data.secret == null) {
			showError(getString(R.string.central_server_access_error));
			return;
		}
		SessionStorage prefs = ServiceLocator.getPrefs();
		prefs.setIdentity(result.data.identity);
		prefs.setSecret(result.data.secret);
		// owner is optional and left unchanged when absent.
		if (result.data.owner != null) prefs.setOwner(result.data.owner);
		// Clearing the login preferences makes the next login start at the phone step.
		getSharedPreferences("loginActivity", Context.MODE_PRIVATE).edit().clear().apply();
		// CLEAR_TASK with NEW_TASK drops every activity of the task, so back from ActivityStart
		// cannot return to the login screens.
		startActivity(new Intent(this, ActivityStart.class)
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
		finish();
	}

	void showPhoneInput() {
		loginPhoneCode.setEnabled(true);
		loginCode.setVisibility(View.GONE);
		loginCall.setVisibility(View.GONE);
		loginSend.setText(R.string.lbl_send);
	}

	public void showCodeInput() {
		loginCountrySelect.setVisibility(View.GONE);
		// The phone cannot be edited while a code is awaited; onBackPressed returns to the phone
		// step for that.
		loginPhoneCode.setEnabled(false);
		// Any code typed earlier is cleared.
		loginCode.setText("");
		loginCode.setVisibility(View.VISIBLE);
		loginCall.setVisibility(View.VISIBLE);
		loginSend.setText(R.string.lbl_ready);
		loginError.setVisibility(View.GONE);
	}

	/**
	 * The server refuses this phone (-40833, -32001).
	 */
	public void onLoginRejected() {
		showError(getString(R.string.login_rejected));
	}

	public void onLoginFailed() {
		showError(getString(R.string.error_network));
	}

	public void onDirectLoginFailed() {
		showError(getString(R.string.error_network));
	}

	public void setInfoText(String text, boolean visible) {
		loginInfo.setText(text);
		loginInfo.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void showError(String message) {
		loginError.setText(message);
		loginError.setVisibility(View.VISIBLE);
	}

	/**
	 * The hint shows the mask; no more characters than it has can be typed.
	 */
	public void setPhoneMask(String mask) {
		loginPhoneCode.setHint(mask);
		// setFilters replaces all earlier filters; e.g. a 10-character mask lets 10 characters in,
		// spaces and dashes included.
		loginPhoneCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mask.length())});
	}

	public void hideKeyboard() {
		DeviceInfo.hideKeyboard(this, loginPhoneCode);
	}

	void showProgress() {
		// A new request hides the previous error.
		loginError.setVisibility(View.GONE);
		progressFrame.setVisibility(View.VISIBLE);
	}

	public void hideProgress() {
		progressFrame.setVisibility(View.GONE);
	}

	/**
	 * From the code back to the phone; from the phone back to the start of the registration.
	 */
	@Override
	public void onBackPressed() {
		if (loginState == 1) {
			loginState = 0;
			// The step is stored as 0 at once, so a restart also opens the phone step; the info
			// text is cleared and hidden.
			getSharedPreferences("loginActivity", Context.MODE_PRIVATE).edit().putInt("loginState", 0).apply();
			setInfoText("", false);
			showPhoneInput();
		} else {
			// In the phone step, back leaves through the default handling.
			super.onBackPressed();
		}
	}
}
