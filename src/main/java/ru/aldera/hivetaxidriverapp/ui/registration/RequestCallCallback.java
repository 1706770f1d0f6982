/*
 * Handles the reply to a call request from FRegStep4. Replies arriving while the fragment is not
 * visible are ignored. Otherwise progress is hidden and either the server's error or the
 * requested-call info text is displayed.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import com.hivetaxi.driver.clubua.R;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import ru.aldera.hivetaxidriverapp.ui.registration.model.RequestResponse;

class RequestCallCallback implements Callback<RequestResponse> {

	final FRegStep4 step;

	RequestCallCallback(FRegStep4 step) {
		this.step = step;
	}

	@Override
	public void success(RequestResponse t, Response response) {
		handleSuccess(t, response);
	}

	public void handleSuccess(RequestResponse responseObj, Response response) {

		// While the fragment is hidden, nothing is done, so progress also stays as it was.
		if (step.isVisible()) {

			step.hideProgress();
			if (responseObj.error != null) {
				step.showError(responseObj.error.message);
			} else {

				// The confirmation text goes through the same showError display as server errors.
				step.showError(step.getString(R.string.requested_call_info));
			}
		}
	}

	@Override
	public void failure(RetrofitError error) {

		// Failure hides progress and shows the error message.
		if (step.isVisible()) {
			step.hideProgress();
			step.showErrorRes(R.string.central_server_access_error);
		}
	}
}
