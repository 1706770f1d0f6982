/*
 * Handles the final registration reply for FRegStep4. On success it stores the returned identity
 * and secret in the session prefs and then, if the fragment still has an activity, calls
 * onRegistrationComplete. Errors and transport failures are shown only while the fragment is
 * visible.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import com.hivetaxi.driver.clubua.R;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.ui.registration.model.RegStep4Response;
import ru.aldera.hivetaxidriverapp.utils.SessionStorage;

class RegStep4Callback implements Callback<RegStep4Response> {

	final FRegStep4 step;

	RegStep4Callback(FRegStep4 step) {
		this.step = step;
	}

	@Override
	public void success(RegStep4Response t, Response response) {
		handleSuccess(t, response);
	}

	public void handleSuccess(RegStep4Response responseObj, Response response) {

    	// Progress is hidden without an isVisible check; an error is shown only while visible.
    	step.hideProgress();
		if (responseObj.error != null) {
			if (step.isVisible()) step.showError(responseObj.error.message);
		} else {
			// The credentials are saved even when the fragment is detached, so registration data
			// is not lost if the screen is gone.
			final SessionStorage prefs = ServiceLocator.getPrefs();
			prefs.setIdentity(responseObj.data.identity);
			prefs.setSecret(responseObj.data.secret);
			// A detached fragment has no activity, and the cast below would otherwise receive
			// null.
			if (step.getActivity() != null) {
				((ActivityRegistration) step.getActivity()).onRegistrationComplete();
			}
		}
    }
	
	@Override
	public void failure(RetrofitError error) {
		    
    	// Progress is cleared on failure regardless of visibility, as in the success path.
    	step.hideProgress();
    	if (step.isVisible()) {

			step.showErrorRes(R.string.central_server_access_error);
		}
    }
}
