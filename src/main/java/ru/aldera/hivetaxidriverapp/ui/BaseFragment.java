/*
 * Common base for the app's fragments, giving typed access to the host activity, toast and event
 * posting through the app bus, resource and suffix helpers, and toolbar handling. Subclasses
 * attach a ToolbarV1 or ToolbarV2; each attach detaches the toolbar held before it, and
 * onDestroyView detaches whatever is still held. handleBackPressed and handleActivityResult are
 * empty hooks for subclasses to override.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.widget.Toast;

import com.hivetaxi.driver.clubua.R;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusShowToast;
import ru.aldera.hivetaxidriverapp.ui.registration.ActivityInitPin;
import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;
import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV2;

public class BaseFragment extends Fragment {

    /**
     * Returns null when the fragment is not attached or its host is some other activity, so
     * callers must check before use.
     */
    public ActivityWork getWorkActivity() {
        final FragmentActivity activity = getActivity();
        if (activity instanceof ActivityWork) {
            return (ActivityWork) activity;
        }
        return null;
    }

    public ActivityInitPin getInitPinActivity() {
        final FragmentActivity activity = getActivity();
        if (activity instanceof ActivityInitPin) {
            return (ActivityInitPin) activity;
        }
        return null;
    }

    /**
     * Back hook: ActivityWork calls it on the fragment of the front layer when back is pressed.
     * True means the fragment handled the press; false (the default) lets the activity remove
     * the fragment or return home.
     */
    public boolean handleBackPressed() {
        return false;
    }

    /**
     * Sent as a bus event for a subscriber to show, unlike showLongToast below, which makes the
     * Toast directly with the application context.
     */
    public void showToast(final String message) {
        App.getBus().post(new BusShowToast(message));
    }

    public void postEvent(final Object event) {
        App.getBus().post(event);
    }

    /**
     * Puts a space before the resource text so it can be appended straight after a number.
     */
    public String getDistanceSuffix() {
        return " " + getString(R.string.distance_string);
    }

    public String getCurrencySuffix() {
        // A fixed hryvnia sign with a leading space, not taken from resources, so it is the same
        // in every locale.
        return " ₴";
    }

    public String getMinuteSuffix() {
        return " " + getString(R.string.min_string);
    }

    /**
     * Uses getActivity(), so it is only valid while the fragment is attached.
     */
    public Drawable getDrawable(final int drawableRes) {
        return ContextCompat.getDrawable(getActivity(), drawableRes);
    }

    public void showLongToast(final String message) {
        Toast.makeText(ServiceLocator.getContext(), message, Toast.LENGTH_LONG).show();
    }

    public int getColor(final int id) {
        return ContextCompat.getColor(getActivity(), id);
    }

    /**
     * Toolbars attached by this fragment, kept so they can be detached on replacement and in
     * onDestroyView.
     */
    public ToolbarV1 toolbarV1;
    private ToolbarV2 toolbarV2;

    /**
     * A toolbar attached earlier is detached before the new one is set up, so only one ToolbarV1
     * is active per fragment.
     */
    public void attachToolbarV1(final ToolbarV1 newToolbar, final boolean isBack, final String title) {
        if (toolbarV1 != null) {
            toolbarV1.detach();
        }
        toolbarV1 = newToolbar;
        newToolbar.setup(isBack, title);
    }

    public void attachToolbarV2(final ToolbarV2 newToolbar, final boolean isBack, final String title) {
        if (toolbarV2 != null) {
            toolbarV2.detach();
        }
        toolbarV2 = newToolbar;
        newToolbar.setup(isBack, title);
    }

    @Override
    public void onDestroyView() {
        Log.d("mnmmnmn", "onDestroyView=" + toolbarV2);
        // Both toolbars are detached before super.onDestroyView tears the view down.
        if (toolbarV1 != null) {
            toolbarV1.detach();
        }
        if (toolbarV2 != null) {
            toolbarV2.detach();
        }
        super.onDestroyView();
    }

    /**
     * Empty by default; subclasses override it to take activity results passed on by the host.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
