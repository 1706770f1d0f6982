/*
 * Takes a PIN of four characters, saves it in the preferences and then gets the web socket to
 * authenticate, choosing the step from the connector's current state. Results come back over the
 * Otto bus, on which the fragment registers in onActivityCreated. A PIN result opens work or shows
 * a dialog, a forced update replaces the screen with the update fragment, and a dropped connection
 * only hides the progress. A non-forced update leaves the wait as it is.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.hivetaxi.driver.clubua.R;
import com.squareup.otto.Subscribe;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusConnectionStateChanged;
import ru.aldera.hivetaxidriverapp.bus.BusFValidatePin;
import ru.aldera.hivetaxidriverapp.bus.BusNewVersionAvailable;
import ru.aldera.hivetaxidriverapp.network.WSConnector;
import ru.aldera.hivetaxidriverapp.network.WSSessionAuth2;
import ru.aldera.hivetaxidriverapp.utils.DeviceInfo;
import ru.aldera.hivetaxidriverapp.utils.DialogUtils;

/**
 * Second step on a device logged in as a car: the driver's PIN, stored and checked by the
 * session authentication, whose result arrives as BusFValidatePin (no message means success).
 * A mandatory update reported by the server shows FNewVersion instead.
 */
public class FValidatePin extends BaseInitPinFragment {

    private EditText pinValue;

    public static FValidatePin newInstance() {
        return new FValidatePin();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_validate_pin, container, false);
        pinValue = (EditText) view.findViewById(R.id.fvp_pin);
        view.findViewById(R.id.fvp_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSendClick();
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        App.getBus().register(this);
    }

    void onSendClick() {
        String pin = pinValue.getText().toString().trim();
        // Only an exact length of 4 after trimming is tested, so " 1234 " is accepted as 1234.
        if (pin.length() != 4) {
            pinValue.setError(getString(R.string.error_lenght_code));
            return;
        }
        // Stored first so that whichever branch below starts the authentication finds the new PIN.
        ServiceLocator.getPrefs().setDriverPin(pin);
        DeviceInfo.hideKeyboard(getActivity(), pinValue);
        getPinActivity().showProgress();
        WSConnector connector = ServiceLocator.getWsConnector();
        // Signing or ready means the socket is up and only the authentication is asked for again;
        // not launched means a first connect; not connected means a reconnect.
        switch (connector.connectionState) {
            case WSConnector.STATE_SIGNING:
            case WSConnector.STATE_READY:
                WSSessionAuth2.request();
                break;
            case WSConnector.STATE_NOT_LAUNCHED:
                connector.connect(true);
                break;
            case WSConnector.STATE_NOT_CONNECTED:
                connector.reconnect(false);
                break;
            default:
                // The socket is being opened; its authentication goes out with the new PIN.
                break;
        }
    }

    @Subscribe
    public void onBusFValidatePin(BusFValidatePin e) {
        getPinActivity().hideProgress();
        if (e.message == null) {
            getPinActivity().openWork();
        } else {
            DialogUtils.showFvcDialog(getString(R.string.title_value_error), e.message, getPinActivity());
        }
    }

    @Subscribe
    public void onBusNewVersionAvailable(BusNewVersionAvailable e) {
        // A non-forced update is ignored here, and the PIN wait goes on.
        if (e.forced) {
            getPinActivity().hideProgress();
            getPinActivity().showNewVersionFragment();
        }
    }

    @Subscribe
    public void onBusConnectionStateChanged(BusConnectionStateChanged e) {
        // Only the two disconnected states end the wait; the intermediate states keep the progress
        // shown.
        if (e.connectionState == WSConnector.STATE_NOT_LAUNCHED || e.connectionState == WSConnector.STATE_NOT_CONNECTED) {
            getPinActivity().hideProgress();
        }
    }
}
