/*
 * Receives car values for FValidateCallsign. A reply is ignored unless the fragment is visible and
 * its activity is not finishing. Otherwise it hides progress and either shows an error dialog or
 * hands the data to checkFields. Transport failures always go to onRequestFailed.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import com.hivetaxi.driver.clubua.R;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import ru.aldera.hivetaxidriverapp.ui.registration.model.CarValueResponse;
import ru.aldera.hivetaxidriverapp.utils.DialogUtils;

class CarValueCallback implements Callback<CarValueResponse> {

	final FValidateCallsign callsign;

	CarValueCallback(FValidateCallsign callsign) {
		this.callsign = callsign;
	}

	@Override
	public void success(CarValueResponse t, Response response) {
		handleSuccess(t, response);
	}
	    
	public void handleSuccess(CarValueResponse carValueResponse, Response response) {

		// The finishing check keeps a dialog from being opened on an activity window that is
		// closing.
		if (!callsign.isVisible() || callsign.getPinActivity().isFinishing())
			return;

		callsign.getPinActivity().hideProgress();
		if (carValueResponse.error != null) {
			DialogUtils.showFvcDialog(callsign.getString(R.string.title_value_error),
									  callsign.getString(R.string.error_get_car_value),
									  callsign.getPinActivity());
		} else {
			// checkFields receives the data only when error is null.
			callsign.checkFields(carValueResponse.data);
		}
	}

	@Override
	public void failure(RetrofitError retrofitError) {

		callsign.onRequestFailed();
	}
}
