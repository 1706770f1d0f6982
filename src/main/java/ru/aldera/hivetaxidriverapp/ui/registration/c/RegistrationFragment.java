/*
 * Base fragment for registration steps: it joins the app event bus once its activity exists, and
 * when its view is destroyed it resets the injected views and leaves the bus. Step navigation is
 * delegated to the host, which must be an ActivityRegistration for the casts to succeed.
 */
package ru.aldera.hivetaxidriverapp.ui.registration.c;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import butterknife.ButterKnife;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.ui.registration.ActivityRegistration;

public class RegistrationFragment extends Fragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        App.getBus().register(this);
    }

    @Override
    public void onDestroyView() {
        ButterKnife.reset(this);
        App.getBus().unregister(this);
        super.onDestroyView();
    }

    public void goBack() {
        // A hidden step's goBack does nothing, so only the shown step moves the flow back.
        if (isVisible()) {
            ((ActivityRegistration) getActivity()).showPreviousStep();
        }
    }

    public void goNext() {
        ((ActivityRegistration) getActivity()).showNextStep();
    }

    public void showToast(String text) {
        Toast.makeText(ServiceLocator.getContext(), text, Toast.LENGTH_LONG).show();
    }

    public void showToast(int stringId) {
        Toast.makeText(ServiceLocator.getContext(), stringId, Toast.LENGTH_LONG).show();
    }
}
