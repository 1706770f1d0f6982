/*
 * Handles the direct-login reply for ActivityLogin. Every success is passed unchanged to
 * validateDirectLoginResult. On a transport failure it checks whether the session is cached. A
 * cached session gets only a toast, and an uncached one goes to onDirectLoginFailed.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.widget.Toast;

import com.hivetaxi.driver.clubua.R;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.network.rest.HRDirectLoginResult;

class DirectLoginCallback implements Callback<HRDirectLoginResult> {

	final ActivityLogin login;

	DirectLoginCallback(ActivityLogin login) {
		this.login = login;
	}

	@Override
	public void success(HRDirectLoginResult t, Response response) {
		handleSuccess(t, response);
	}

	public void handleSuccess(HRDirectLoginResult callLoginResult, Response response) {

		login.validateDirectLoginResult(callLoginResult);
	}

	@Override
	public void failure(RetrofitError error) {

		// The cached flag decides the failure path: keep the cached session and just warn, or run
		// the full login-failure handling.
		boolean cached = ServiceLocator.getSession().isCached();

		// No UI work is done on a finishing activity.
		if (!login.isFinishing()) {
			login.hideProgress();
			if (cached) {

				login.setInfoText("", false);
				// The toast uses the application context instead of the activity.
				Toast.makeText(ServiceLocator.getContext(), R.string.central_server_access_error, Toast.LENGTH_LONG).show();
			} else {

				login.onDirectLoginFailed();
			}
		}
	}
}
