package ru.aldera.hivetaxidriverapp.utils;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

/**
 * Platform GPS listener used when Play services is unavailable. Each fix takes the same paths as a
 * fused fix.
 */
class GpsLocationListener implements LocationListener {
    final LocationTracker tracker;

    GpsLocationListener(LocationTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onLocationChanged(Location location) {
        tracker.onLocationChanged(location);
    }

    // Provider state changes need no handling: fixes simply stop or resume.
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
