/*
 * Handles the step-3 registration reply for FRegStep3. Progress is hidden even when the fragment
 * is not visible. While it is visible, an error shows its message, and success stores the returned
 * id in regData.selectedId and advances the activity. Transport failures show the server-access
 * error without a visibility check.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import com.hivetaxi.driver.clubua.R;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import ru.aldera.hivetaxidriverapp.ui.registration.model.RegStep3Response;

class RegStep3Callback implements Callback<RegStep3Response> {

	final FRegStep3 step;

	RegStep3Callback(FRegStep3 step) {
		this.step = step;
	}

	@Override
	public void success(RegStep3Response t, Response response) {
		handleSuccess(t, response);
	}
	    
	public void handleSuccess(RegStep3Response responseObj, Response response) {

    	step.hideProgress();
    	// The visibility check prevents the ActivityRegistration cast from running on a null
    	// activity after detach.
    	if (step.isVisible()) {

			// The returned id is stored before showNextStep, so the next step sees it.
			if (responseObj.error != null) {
				step.showError(responseObj.error.message);
			} else {
				((ActivityRegistration) step.getActivity()).regData.selectedId = responseObj.data.id;
				((ActivityRegistration) step.getActivity()).showNextStep();
			}
		}
    }
	
	@Override
	public void failure(RetrofitError error) {

		step.hideProgress();
		step.showErrorRes(R.string.central_server_access_error);
    }
}
