/*
 * Base class for the PIN-flow fragments that gives them typed access to their host activity, a
 * default back-press answer and shared view teardown.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.support.v4.app.Fragment;

import butterknife.ButterKnife;

import ru.aldera.hivetaxidriverapp.App;

public class BaseInitPinFragment extends Fragment {

    /**
     * The cast assumes the fragment is hosted by ActivityInitPin; any other host throws
     * ClassCastException.
     */
    public ActivityInitPin getPinActivity() {
        return (ActivityInitPin)getActivity();
    }

    /**
     * The default is false, so a fragment consumes back only if it overrides this.
     */
    public boolean isBackHandled() {
        return false;
    }

    @Override
    public void onDestroyView() {
        // View bindings are reset and the bus is unregistered, so events after teardown do not
        // reach a destroyed view.
        ButterKnife.reset(this);
        App.getBus().unregister(this);
        super.onDestroyView();
    }
}
