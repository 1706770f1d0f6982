/*
 * Receives the callsign lookup for FValidateCallsign. On success it acts only while the fragment
 * is visible. It hides the host's progress and either shows a value-error dialog or passes the
 * returned data to validateCallsign. Transport failures go to onRequestFailed without any
 * visibility check.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import com.hivetaxi.driver.clubua.R;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import ru.aldera.hivetaxidriverapp.ui.registration.model.CallsignResponse;
import ru.aldera.hivetaxidriverapp.utils.DialogUtils;

class CallsignCallback implements Callback<CallsignResponse> {

	final FValidateCallsign callsign;

	CallsignCallback(FValidateCallsign callsign) {
		this.callsign = callsign;
	}

	@Override
	public void success(CallsignResponse t, Response response) {
		handleSuccess(t, response);
	}
	    
	public void handleSuccess(CallsignResponse callsignResponse, Response response) {

		// A reply that arrives after the fragment is hidden or detached is dropped entirely,
		// including the progress hide.
		if (callsign.isVisible()) {

			callsign.getPinActivity().hideProgress();
			if (callsignResponse.error != null) {
				DialogUtils.showFvcDialog(callsign.getString(R.string.title_value_error),
										  callsign.getString(R.string.error_callsign_value),
										  callsign.getPinActivity());
			} else {
				callsign.validateCallsign(callsignResponse.data);
			}
		}
	}

	@Override
	public void failure(RetrofitError error) {

		callsign.onRequestFailed();
	}
}
