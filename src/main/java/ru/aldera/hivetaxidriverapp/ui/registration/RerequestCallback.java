/*
 * Handles the reply to an SMS re-request from FRegStep4, but only while the fragment is visible.
 * It hides progress and shows the server error, or one of two messages chosen by whether the reply
 * carried data. A transport failure shows the server-access error.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import com.hivetaxi.driver.clubua.R;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import ru.aldera.hivetaxidriverapp.network.rest.HRError;
import ru.aldera.hivetaxidriverapp.ui.registration.model.RequestResponse;
import ru.aldera.hivetaxidriverapp.ui.registration.model.RequestResult;

class RerequestCallback implements Callback<RequestResponse> {

	final FRegStep4 step;

	RerequestCallback(FRegStep4 step) {
		this.step = step;
	}

	@Override
	public void success(RequestResponse t, Response response) {
		handleSuccess(t, response);
	}

	public void handleSuccess(RequestResponse responseObj, Response response) {

		if (step.isVisible()) {

			step.hideProgress();
			HRError error = responseObj.error;
			RequestResult data = responseObj.data;

			// The error field takes priority, and data is examined only when error is null.
			if (error != null) {
				step.showError(error.message);
			} else {

				// A reply with null data shows the rerequest text, and a reply with non-null data
				// shows the rerequest_error text.
				if (data == null) step.showError(step.getString(R.string.rerequest));
				else step.showError(step.getString(R.string.rerequest_error));
			}
		}
	}

	@Override
	public void failure(RetrofitError error) {

		// Failures are ignored when the fragment is not visible, so progress is left as it was.
		if (step.isVisible()) {

			step.hideProgress();
			step.showErrorRes(R.string.central_server_access_error);
		}
	}
}
