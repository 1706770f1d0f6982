package ru.aldera.hivetaxidriverapp;

import android.app.Application;

import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * App.onCreate runs once per process on a device, but once per test under Robolectric, and
 * LeakCanary refuses a second install in the same sandbox: a test class that boots App more than
 * once runs without it ({@code @Config(shadows = ShadowLeakCanary.class)}, which also gives it a
 * sandbox of its own).
 */
@Implements(LeakCanary.class)
public class ShadowLeakCanary {
    @Implementation
    protected static RefWatcher install(Application application) {
        return RefWatcher.DISABLED;
    }
}
