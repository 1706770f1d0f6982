package ru.aldera.hivetaxidriverapp.bus;

import android.location.Location;

/**
 * A GPS fix that a running taximeter accepted into its track.
 */
public class BusGPSGoodLocation {
    public final Location location;

    public BusGPSGoodLocation(Location location) {
        this.location = location;
    }
}
