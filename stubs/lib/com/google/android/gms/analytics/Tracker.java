// Stand-in for Google Analytics for Android (com.google.android.gms.analytics.Tracker): not the
// real library; it logs what it is given and sends nothing.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {
    private final String trackingId;
    private String screenName;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void enableExceptionReporting(boolean enable) {
        Log.d(GoogleAnalytics.TAG, trackingId + " enableExceptionReporting " + enable);
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
        Log.d(GoogleAnalytics.TAG, trackingId + " setScreenName " + screenName);
    }

    public void send(Map<String, String> params) {
        Log.d(GoogleAnalytics.TAG, trackingId + " send " + params + " screen=" + screenName);
    }
}
