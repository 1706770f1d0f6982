package ru.aldera.hivetaxidriverapp.ui.registration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.hivetaxi.driver.clubua.R;

import java.util.Map;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.network.rest.HRApi;
import ru.aldera.hivetaxidriverapp.ui.registration.model.CallsignResponse;
import ru.aldera.hivetaxidriverapp.ui.registration.model.CarValueResponse;
import ru.aldera.hivetaxidriverapp.utils.DeviceInfo;
import ru.aldera.hivetaxidriverapp.utils.DialogUtils;
import ru.aldera.hivetaxidriverapp.utils.RequestSigner;
import ru.aldera.hivetaxidriverapp.utils.SessionStorage;

/**
 * First step on a device logged in as a car: the driver's call sign. The server names the driver
 * behind it (CallsignCallback), whose worker id the session then works on behalf of, and the car
 * of this device (CarValueCallback); then the PIN is asked for.
 */
public class FValidateCallsign extends BaseInitPinFragment {

    private EditText callsignValue;
    private String callsign;

    public static FValidateCallsign newInstance() {
        return new FValidateCallsign();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_validate_callsign, container, false);
        callsignValue = (EditText) view.findViewById(R.id.fvc_callsign);
        view.findViewById(R.id.fvc_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSendClick();
            }
        });
        return view;
    }

    void onSendClick() {
        String value = callsignValue.getText().toString().trim();
        if (value.isEmpty()) {
            callsignValue.setError(getString(R.string.callsign_empty));
            return;
        }
        HRApi api = ServiceLocator.getHrApi();
        if (api == null) {
            onRequestFailed();
            return;
        }
        callsign = value;
        DeviceInfo.hideKeyboard(getActivity(), callsignValue);
        getPinActivity().showProgress();
        Map<String, String> headers = RequestSigner.signedHeaders("GET", HRApi.CALLSIGN_PATH);
        api.checkCallsign(header(headers, "Date"), header(headers, "Authentication"), callsign, new CallsignCallback(this));
    }

    private static String header(Map<String, String> headers, String name) {
        return headers != null ? headers.get(name) : null;
    }

    /**
     * A known call sign: the session will work on behalf of its driver, and the car is asked for.
     */
    public void validateCallsign(CallsignResponse.Driver driver) {
        if (driver == null) {
            DialogUtils.showFvcDialog(getString(R.string.title_value_error), getString(R.string.error_callsign_value), getPinActivity());
            return;
        }
        SessionStorage prefs = ServiceLocator.getPrefs();
        prefs.setOnBehalfLogin(callsign);
        prefs.setOnBehalfWorkerId(driver.workerId);

        HRApi api = ServiceLocator.getHrApi();
        if (api == null) {
            onRequestFailed();
            return;
        }
        getPinActivity().showProgress();
        Map<String, String> headers = RequestSigner.signedHeaders("GET", HRApi.CAR_VALUE_PATH);
        api.getCarValue(header(headers, "Date"), header(headers, "Authentication"), callsign, new CarValueCallback(this));
    }

    /**
     * The car's data must be there before the PIN is asked for.
     */
    public void checkFields(CarValueResponse.Car car) {
        if (car == null || car.regnum == null) {
            DialogUtils.showFvcDialog(getString(R.string.title_value_error), getString(R.string.error_get_car_value), getPinActivity());
            return;
        }
        getPinActivity().showPinFragment();
    }

    public void onRequestFailed() {
        if (!isAdded()) return;
        getPinActivity().hideProgress();
        Toast.makeText(ServiceLocator.getContext(), R.string.central_server_access_error, Toast.LENGTH_LONG).show();
    }
}
