package ru.aldera.hivetaxidriverapp.bus;

import android.location.Location;

/**
 * A location fix accepted by the location tracker.
 */
public class BusGoogleLocation {
    public final Location location;

    public BusGoogleLocation(Location location) {
        this.location = location;
    }
}
