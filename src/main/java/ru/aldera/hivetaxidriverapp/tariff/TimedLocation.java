/*
 * A plain holder for one position reading: millisecond time, latitude and longitude.
 */
package ru.aldera.hivetaxidriverapp.tariff;

public class TimedLocation {
    public TimedLocation(long t, double lat, double lon) {
        time = t;
        latitude = lat;
        longitude = lon;
    }

    public long time;
    public double latitude;
    public double longitude;
}
