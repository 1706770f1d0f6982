/*
 * Handles the reply to a login (code request) from ActivityLogin, but only while the activity is
 * not finishing. Two specific error codes are routed to onLoginRejected, and any other error is
 * shown as a toast. On success it moves to code input and persists the state. Transport failures
 * split on whether the session is cached, the same way as direct login.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.content.Context;
import android.widget.Toast;

import com.hivetaxi.driver.clubua.R;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.network.rest.HRLoginResult;

class LoginCallback implements Callback<HRLoginResult> {

	final ActivityLogin login;

	LoginCallback(ActivityLogin login) {
		this.login = login;
	}

	@Override
	public void success(HRLoginResult t, Response response) {
		handleSuccess(t, response);
	}
	    
	public void handleSuccess(HRLoginResult callLoginResult, Response response) {
		
    	if (!login.isFinishing()) {
			login.hideProgress();

			if (callLoginResult.error != null) {

				// Only these two codes count as a rejection. Any other code, including null, falls
				// through to the toast.
				if ("-40833".equals(callLoginResult.error.code) || "-32001".equals(callLoginResult.error.code)) {

					login.onLoginRejected();
				} else {
					Toast.makeText(login.getBaseContext(), callLoginResult.error.message, Toast.LENGTH_LONG).show();
				}
				login.setInfoText("", false);
			} else {
				// loginState must be assigned before the preferences write, because putInt reads
				// it. The value 1 goes with showing code input.
				login.loginState = 1;
				login.showCodeInput();
				// The state and phone are written together to the "loginActivity" preferences.
				// apply writes asynchronously, so no result is checked.
				login.getSharedPreferences("loginActivity", Context.MODE_PRIVATE).edit()
						.putInt("loginState", login.loginState)
						.putString("phone", login.phone)
						.apply();
			}
    	}
    }

	@Override
	public void failure(RetrofitError error) {

		boolean cached = ServiceLocator.getSession().isCached();

		if (!login.isFinishing()) {

			login.hideProgress();
			// A cached session only gets a warning toast. Otherwise onLoginFailed runs.
			if (cached) {

				login.setInfoText("", false);
				Toast.makeText(ServiceLocator.getContext(), R.string.central_server_access_error, Toast.LENGTH_LONG).show();
			} else {

				login.onLoginFailed();
			}
		}
	}
}
