/*
 * Handles the reply to a call-login request made from ActivityLogin. Every outcome first hides the
 * progress indicator. A server error shows its message, a clean reply shows the requested-call
 * info text, and a transport failure shows the generic server-access error.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import com.hivetaxi.driver.clubua.R;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import ru.aldera.hivetaxidriverapp.network.rest.HRCallLoginResult;

class CallLoginCallback implements Callback<HRCallLoginResult> {

	final ActivityLogin login;

	CallLoginCallback(ActivityLogin login) {
		this.login = login;
	}

	@Override
	public void success(HRCallLoginResult t, Response response) {
		handleSuccess(t, response);
	}
	    
	public void handleSuccess(HRCallLoginResult callLoginResult, Response response) {
		
    	login.hideProgress();
		if (callLoginResult.error != null) {
			// The info line is cleared before the error appears, so the two messages are not shown
			// together.
			login.setInfoText("", false);
			login.showError(callLoginResult.error.message);
		} else {
			login.setInfoText(login.getString(R.string.requested_call_info), true);
		}
    }
	
	@Override
	public void failure(RetrofitError error) {
		login.hideProgress();
		login.setInfoText("", false);
		login.showError(login.getString(R.string.central_server_access_error));
	}
}
