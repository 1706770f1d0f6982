package ru.aldera.hivetaxidriverapp.bus;

import android.location.Location;

/**
 * A GPS fix accepted by the location tracker, with its time already set to the app clock.
 */
public class BusGPSLocation {
    public final Location location;

    public BusGPSLocation(Location location) {
        this.location = location;
    }
}
