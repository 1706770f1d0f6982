/*
 * Retrofit callback of the dictionary request of FRegStep2. Both outcomes hide the progress. Only
 * while the step is visible does it then show the server's error, or the access error on a
 * transport failure, or pass the dictionary to onDictionary.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import com.hivetaxi.driver.clubua.R;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import ru.aldera.hivetaxidriverapp.ui.registration.model.RegDictionaryResponse;

class RegDictionaryCallback implements Callback<RegDictionaryResponse> {

	final FRegStep2 step;

	RegDictionaryCallback(FRegStep2 step) {
		this.step = step;
	}

	@Override
	public void success(RegDictionaryResponse responseObj, Response response) {
		step.hideProgress();
		if (step.isVisible()) {
			if (responseObj.error != null) {
				step.showError(responseObj.error.message);
			} else {
				step.onDictionary(responseObj.data);
			}
		}
	}

	@Override
	public void failure(RetrofitError error) {
		step.hideProgress();
		if (step.isVisible()) {
			step.showErrorRes(R.string.central_server_access_error);
		}
	}
}
