/*
 * Confirmation screen of a registration. The typed code goes to the server together with the
 * registration id held by the hosting ActivityRegistration, and two more buttons ask for a new
 * code or for a call. Each request first gets the API from ServiceLocator, then shows the
 * activity's progress, then hands the network layer a callback that holds this fragment. A
 * 60-second countdown keeps the resend block unclickable. It starts when the view is created and
 * again after each resend, and onDestroyView cancels it.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.hivetaxi.driver.clubua.R;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.network.rest.HRApi;
import ru.aldera.hivetaxidriverapp.ui.registration.c.RegistrationFragment;

/**
 * Last registration step: the code sent to the phone confirms the registration, and the reply's
 * identity and secret complete it (RegStep4Callback). The code can be sent again once the
 * countdown has run out (LoginCountDownTimer), or given by a phone call.
 */
public class FRegStep4 extends RegistrationFragment {

    /**
     * Views of the resend block; startCountdown gives them their locked look.
     */
    TextView loginCounter;
    View loginResendSms;
    TextView regTextResentSms;
    View regBlockErrorLeft;
    private EditText code;
    private TextView error;
    /**
     * The running countdown, or null before the first start; it is kept so that a restart or
     * onDestroyView can cancel it.
     */
    private LoginCountDownTimer timer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_reg_step4, container, false);
        loginCounter = (TextView) view.findViewById(R.id.login_counter);
        loginResendSms = view.findViewById(R.id.login_resend_sms);
        regTextResentSms = (TextView) view.findViewById(R.id.reg_text_resent_sms);
        regBlockErrorLeft = view.findViewById(R.id.reg_block_error_left);
        code = (EditText) view.findViewById(R.id.reg_code);
        error = (TextView) view.findViewById(R.id.reg_error);
        view.findViewById(R.id.reg_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirmClick();
            }
        });
        // Resending is bound to the error block, which startCountdown makes unclickable while the
        // countdown runs.
        regBlockErrorLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onResendClick();
            }
        });
        view.findViewById(R.id.reg_request_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRequestCallClick();
            }
        });
        // Must come after the listener at 48 is set, because setOnClickListener makes a view
        // clickable again and would undo the lock.
        startCountdown();
        return view;
    }

    /**
     * Resending stays locked for a minute; LoginCountDownTimer unlocks it.
     */
    private void startCountdown() {
        loginCounter.setVisibility(View.VISIBLE);
        loginResendSms.setVisibility(View.GONE);
        regTextResentSms.setTextColor(resolveColor(R.color.text_secondary));
        regBlockErrorLeft.setClickable(false);
        // Cancelling the old timer keeps two countdowns from ticking on the same views after a
        // resend.
        if (timer != null) timer.cancel();
        // 60 * 1000 ms in total with a tick every 1000 ms, so 60 one-second ticks.
        timer = new LoginCountDownTimer(this, 60 * 1000, 1000);
        timer.start();
    }

    void onConfirmClick() {
        // Surrounding spaces are dropped; only an empty code is refused here, and any other length
        // goes to the server.
        String value = code.getText().toString().trim();
        if (value.isEmpty()) {
            showErrorRes(R.string.error_lenght_code);
            return;
        }
        HRApi api = getApi();
        // getApi has already shown the access error when it returns null.
        if (api == null) return;
        showProgress();
        api.confirmRegistration(getRegId(), value, new RegStep4Callback(this));
    }

    void onResendClick() {
        HRApi api = getApi();
        if (api == null) return;
        showProgress();
        api.resendCode(getRegId(), new RerequestCallback(this));
        // The lock restarts at once, before the server answers, so it applies even if the resend
        // fails.
        startCountdown();
    }

    void onRequestCallClick() {
        HRApi api = getApi();
        if (api == null) return;
        showProgress();
        api.requestCall(getRegId(), new RequestCallCallback(this));
    }

    private HRApi getApi() {
        HRApi api = ServiceLocator.getHrApi();
        if (api == null) showErrorRes(R.string.central_server_access_error);
        return api;
    }

    private long getRegId() {
        // Requires the fragment to be attached to an ActivityRegistration.
        return ((ActivityRegistration) getActivity()).regData.selectedId;
    }

    private void showProgress() {
        // Hides an earlier error so it does not stay beside the progress of a new request.
        error.setVisibility(View.GONE);
        ((ActivityRegistration) getActivity()).showProgress();
    }

    void hideProgress() {
        // Guards against a detached fragment, where getActivity() returns null.
        if (getActivity() != null) ((ActivityRegistration) getActivity()).hideProgress();
    }

    void showError(String message) {
        error.setText(message);
        error.setVisibility(View.VISIBLE);
    }

    void showErrorRes(int stringId) {
        showError(getString(stringId));
    }

    int resolveColor(int colorRes) {
        return ContextCompat.getColor(getActivity(), colorRes);
    }

    @Override
    public void onDestroyView() {
        // Stops the ticking once the views it updates are gone.
        if (timer != null) timer.cancel();
        super.onDestroyView();
    }
}
