/*
 * onCreateView finds the chosen format by regData.selectedId, shows its title as the hint and its
 * example image, and restores the plate. onSendClick uppercases the plate, checks it with fitsMask
 * when a format was found, stores the plate and format id in the form, and sends the whole form
 * with a RegStep3Callback.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.hivetaxi.driver.clubua.R;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.network.rest.HRApi;
import ru.aldera.hivetaxidriverapp.ui.registration.b.RegistrationForm;
import ru.aldera.hivetaxidriverapp.ui.registration.c.RegistrationFragment;
import ru.aldera.hivetaxidriverapp.ui.registration.model.RegNumberMask;

/**
 * Third registration step: the plate number in the chosen format, then the form is sent. The
 * reply (RegStep3Callback) carries the registration id the code of the last step confirms.
 */
public class FRegStep3 extends RegistrationFragment {

    private EditText plateNumber;
    private TextView error;
    /**
     * The chosen format; null when none was offered or the list is gone after a restart.
     */
    private RegNumberMask mask;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_reg_step3, container, false);
        plateNumber = (EditText) view.findViewById(R.id.reg_plate_number);
        error = (TextView) view.findViewById(R.id.reg_error);
        view.findViewById(R.id.reg_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSendClick();
            }
        });

        ActivityRegistration activity = (ActivityRegistration) getActivity();
        if (activity.regData.regNumberMasks != null) {
            for (RegNumberMask m : activity.regData.regNumberMasks) {
                // There is no break, so with duplicate ids the last match wins.
                if (m.id == activity.regData.selectedId) mask = m;
            }
        }
        if (mask != null) {
            plateNumber.setHint(mask.title);
            // 0 stands for no example found in FRegStep2.
            if (mask.exampleRes > 0) {
                ((ImageView) view.findViewById(R.id.reg_num_image)).setImageResource(mask.exampleRes);
            }
        }
        // form.car was set in step 2; a plate from an earlier send is shown again.
        plateNumber.setText(activity.regData.form.car.regNumber);
        return view;
    }

    void onSendClick() {
        String plate = plateNumber.getText().toString().trim().toUpperCase();
        // Without a format, any non-empty plate passes.
        if (plate.isEmpty() || (mask != null && !fitsMask(plate, mask.title))) {
            showErrorRes(R.string.reg_fill_fields);
            return;
        }
        HRApi api = ServiceLocator.getHrApi();
        if (api == null) {
            showErrorRes(R.string.central_server_access_error);
            return;
        }
        ActivityRegistration activity = (ActivityRegistration) getActivity();
        RegistrationForm form = activity.regData.form;
        // Both are written into the form before the request, so they stay there whatever the
        // reply.
        form.car.regNumber = plate;
        form.car.regNumberMaskId = activity.regData.selectedId;
        error.setVisibility(View.GONE);
        activity.showProgress();
        api.register(form, new RegStep3Callback(this));
    }

    /**
     * Spaces and dashes aside, '#' of the mask takes a digit and 'U' a letter.
     */
    static boolean fitsMask(String plate, String mask) {
        String p = plate.replaceAll("[\\s-]", "");
        String m = mask.replaceAll("[\\s-]", "");
        // E.g. mask "UU ####" against "AB-1234" compares "UU####" with "AB1234": the lengths match
        // and letters are followed by digits, so it fits; "AB-12345" fails on length.
        if (p.length() != m.length()) return false;
        for (int i = 0; i < m.length(); i++) {
            char c = p.charAt(i);
            if (m.charAt(i) == '#' && !Character.isDigit(c)) return false;
            // Other mask characters accept any character; isLetter also accepts non-Latin letters.
            if (m.charAt(i) == 'U' && !Character.isLetter(c)) return false;
        }
        return true;
    }

    void hideProgress() {
        // Skipped when the fragment is detached before the reply.
        if (getActivity() != null) ((ActivityRegistration) getActivity()).hideProgress();
    }

    void showError(String message) {
        error.setText(message);
        error.setVisibility(View.VISIBLE);
    }

    void showErrorRes(int stringId) {
        showError(getString(stringId));
    }
}
