/*
 * Fragment whose layout is picked at run time from the "viewId" argument, with chainable setters
 * that fill its argument Bundle before it is shown. Callers chain withViewId and the other with*
 * methods, then add the fragment; onCreateView inflates that layout and binds views through
 * ButterKnife. While the view exists, the fragment is registered on the app bus, and
 * postBackPressed sends a back-press event on that same bus.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import java.io.Serializable;
import java.util.ArrayList;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.bus.BusOnBackPressed;

public class ArgsFragment extends BaseFragment {

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final Bundle args = getArguments();
        // The argument Bundle is read with no null check, so withViewId (or any other with* call)
        // must run before the fragment creates its view; a missing "viewId" key yields 0.
        final int layoutId = args.getInt("viewId");
        final View view = inflater.inflate(layoutId, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered here and unregistered in onDestroyView, so bus events reach the fragment only
        // while its view is alive.
        App.getBus().register(this);
    }

    @Override
    public void onDestroyView() {
        // Unregistering comes before the view teardown and the ButterKnife reset, so no bus event
        // lands on unbound views.
        App.getBus().unregister(this);
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * Each with* method reuses the existing Bundle or makes one, then returns this so calls can
     * chain; the same key written twice keeps the last value.
     */
    public ArgsFragment withStringList(final String key, final ArrayList<String> value) {
        Bundle args = getArguments();
        if (args == null) {
            args = new Bundle();
        }
        args.putStringArrayList(key, value);
        setArguments(args);
        return this;
    }

    public ArgsFragment withLong(final String key, final long value) {
        Bundle args = getArguments();
        if (args == null) {
            args = new Bundle();
        }
        args.putLong(key, value);
        setArguments(args);
        return this;
    }

    public ArgsFragment withInt(final String key, final int value) {
        Bundle args = getArguments();
        if (args == null) {
            args = new Bundle();
        }
        args.putInt(key, value);
        setArguments(args);
        return this;
    }

    /**
     * A null value is skipped, not stored, so an earlier value under the same key stays in place.
     */
    public ArgsFragment withString(final String key, final String value) {
        if (value != null) {
            Bundle args = getArguments();
            if (args == null) {
                args = new Bundle();
            }
            args.putString(key, value);
            setArguments(args);
        }
        return this;
    }

    public ArgsFragment withSerializable(final String key, final Serializable value) {
        if (value != null) {
            Bundle args = getArguments();
            if (args == null) {
                args = new Bundle();
            }
            args.putSerializable(key, value);
            setArguments(args);
        }
        return this;
    }

    public ArgsFragment withBoolean(final String key, final Boolean value) {
        if (value != null) {
            Bundle args = getArguments();
            if (args == null) {
                args = new Bundle();
            }
            // The Boolean is unboxed here, which the null check above makes possible.
            args.putBoolean(key, value);
            setArguments(args);
        }
        return this;
    }

    public ArgsFragment withViewId(final int layoutId) {
        return withInt("viewId", layoutId);
    }

    public void postBackPressed() {
        App.getBus().post(new BusOnBackPressed());
    }
}
