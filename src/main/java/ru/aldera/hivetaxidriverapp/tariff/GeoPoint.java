/*
 * A timestamped coordinate that can carry a tariff and a fare step. Points come from a
 * TimedLocation, an Android Location, or the tracker's current location. Great-circle distance and
 * absolute time gaps between points feed a speed check and a detour comparison. Latitude and
 * longitude 0, 0 act as "no position".
 */
package ru.aldera.hivetaxidriverapp.tariff;

import android.location.Location;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.utils.LocationTracker;

public class GeoPoint {
    public double latitude;  // широта
    public double longitude; // долгота
    public long time;  // таймстемп в миллисекундах

    public int flags = 0;
    public ClassicTariff tariff;
    public FareStep step;

    /**
     * The second argument goes into flags, so a nonzero value makes isAssigned true.
     */
    public GeoPoint(long timestamp, int id_or_weight) {
        time = timestamp;
        flags = id_or_weight;
        loadCurrentLocation();
    }
    public GeoPoint(TimedLocation r) {
        latitude = r.latitude;
        longitude = r.longitude;
        time = r.time;
    }
    public GeoPoint (Location r) {
        latitude = r.getLatitude();
        longitude = r.getLongitude();
        time = r.getTime();
    }
    public GeoPoint (ClassicTariff tariff, long timestamp) {
        this.tariff = tariff;
        time = timestamp;
        loadCurrentLocation();
    }

    /**
     * Keeps 0, 0 when there is no tracker or location, or when the location's accuracy radius
     * exceeds 50 metres.
     */
    private void loadCurrentLocation() {

        LocationTracker loc = App.instance.getLocationTracker();
        if(loc!=null && loc.location !=null) {
            // точки с плохой точностью не берем
            if (!(loc.location.getAccuracy() > 50f)) {
                latitude = loc.location.getLatitude();
                longitude = loc.location.getLongitude();
            }
        }
    }
    /**
     * Haversine formula: c is the central angle in radians, scaled by 6372795.0. Returns 0 if
     * either point is at 0, 0.
     */
    public float distanceTo(GeoPoint another) {
        double dLat = 1;
        double dLon = 1;
        if (
            (another.latitude != 0 || another.longitude != 0) &&
            (latitude != 0 || longitude != 0)
        ) {

            dLat = Math.PI * another.latitude / 180 - Math.PI * latitude / 180;
            dLon = Math.PI * another.longitude / 180 - Math.PI * longitude / 180;

            double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) +
                Math.cos(Math.PI * latitude / 180) * Math.cos(Math.PI * another.latitude / 180) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
            double c = 2 * Math.asin(Math.sqrt(a));
            return (float) (c * 6372795.0);
        }
        else
            return 0f;
    }
    public float timeDiffSeconds(GeoPoint another) {
        // абсолютное значение разницы времен в секундах
        return (time - another.time >= 0L ? time - another.time : -(time - another.time))/1000f;
    }
    public long timeDiffMillis(GeoPoint another) {
        // абсолютное значение разницы времен в миллисекундах
        return (time - another.time >= 0L ? time - another.time : -(time - another.time));
    }
    /**
     * Equal timestamps make the divisor 0. A nonzero distance then gives infinity and zero
     * distance gives NaN; isTooFast treats the first as too fast and the second as not.
     */
    float speedTo(GeoPoint another) {
        return distanceTo(another) / timeDiffSeconds(another);
    }
    public boolean isTooFast(GeoPoint another) {
        float speed = speedTo(another);
        if(speed > 50.0f){
            return true;
        }
        return false;
    }
    /**
     * Compares squared differences in degrees, not metres. Returns true when going straight from
     * start to this point is shorter than the sum of the squared legs through fake. Returns false
     * if fake already has a tariff or flags, or if this point is more than 30 s from start.
     */
    boolean isCloserThroughPoint(GeoPoint start, GeoPoint fake) {
        // если fake назначен
        if(fake.isAssigned()) return false;
        // если разница во времени между this и start более 30 секунд.
        if(timeDiffSeconds(start) > 30) return false;

        // this - тестируемая точка, start - точка от которой я считаю, fake - фейковая точка
        double distance_thru_gps_pt = (latitude - start.latitude) * (latitude - start.latitude) + (longitude - start.longitude) * (longitude - start.longitude);
        double distance_thru_fake_pt =
            (fake.latitude - start.latitude) * (fake.latitude - start.latitude) + (fake.longitude - start.longitude) * (fake.longitude - start.longitude) +
                ((latitude - fake.latitude) * (latitude - fake.latitude) + (longitude - fake.longitude) * (longitude - fake.longitude));
        return (distance_thru_gps_pt < distance_thru_fake_pt);
    }
    boolean isAssigned() {
        return (this.tariff != null || this.flags != 0);
    }
}
