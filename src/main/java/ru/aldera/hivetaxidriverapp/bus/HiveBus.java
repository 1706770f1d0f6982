package ru.aldera.hivetaxidriverapp.bus;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

import java.util.ArrayList;

/**
 * Override otto Bus for prevent crashes
 */
public class HiveBus extends Bus {
    private ArrayList<String> arrayList;

    // handler for delivering events on the main thread
    private final Handler mainThread = new Handler(Looper.getMainLooper());

    public HiveBus() {
        // ANY lets post be called from any thread. post then moves background posts onto the main
        // thread.
        super(ThreadEnforcer.ANY);
    }

    @Override
    public void post(Object event) {
        // On the main thread, delivery is synchronous. From other threads it is queued, so
        // handlers run later, in queue order, after post has returned.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.post(event);
        } else {
            // events posted from a background thread are delivered on the main thread
            mainThread.post(new Runnable() {
                @Override
                public void run() {
                    HiveBus.super.post(event);
                }
            });
        }
    }

    @Override
    public void register(Object object) {
        // registration errors are ignored
        if (object != null) {
            try {
                super.register(object);
            } catch (Exception ex) {
            }
        }
    }

    @Override
    public void unregister(Object object) {
        // unregistering an unknown or null object is ignored
        try {
            super.unregister(object);
        } catch (NullPointerException ex) {
        } catch (IllegalArgumentException ex) {
        }
    }
}
