package ru.aldera.hivetaxidriverapp.utils;

import android.location.Location;

import com.hivetaxi.driver.clubua.R;

import java.util.Calendar;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;

/**
 * Computes today's sunrise and sunset times (as hhmm) for the current location,
 * or for a default point of the device's time zone.
 */

public class SunTimeCalculator {

    /**
     * These angles are rounded to about six digits and are used for quadrant checks and
     * normalisation.
     */
    private final double halfPi = 1.5708;
    private final double pi = 3.14159;
    private final double threeHalfPi = 4.71239;
    private final double twoPi = 6.28319;
    private final double refractionCorrection = -0.0145439;

    private double latitude;
    private double longitude;
    private int timeZoneHour;
    private int dayOfYear;
    private int month;
    private int dayOfMonth;
    private int year;

    /**
     * The Calendar is taken again at the start of each recalculate call. Dates and the zone offset
     * come from that moment.
     */
    private Calendar calendar = Calendar.getInstance();

    // radians, set in recalculate() from the degree-to-radian and hour-to-radian factors
    private double latRadians = 0.0174533;
    private double lonRadians = 0.0174533;
    private double hourOffsetRad = 0.261799;

    /**
     * Recalculates sunset and sunrise times and stores them.
     */
    public void recalculate() {
        calendar = Calendar.getInstance();
        // ZONE_OFFSET is in milliseconds, so dividing by 3,600,000 gives whole hours. +3h
        // (10,800,000 ms) gives 3. A +5:30 offset truncates to 5; daylight saving is added to
        // hourOffsetRad below.
        timeZoneHour = (int) ((calendar.get(Calendar.ZONE_OFFSET) / 100000.0) / 36);

        Location loc = App.instance.getLocationTracker().location;

        // A latitude of exactly 0 is treated as having no location fix.
        if (loc != null && loc.getLatitude() != 0) {
            latitude = loc.getLatitude();
            longitude = loc.getLongitude();
        } else {
            if (timeZoneHour >= 0 && timeZoneHour <= 13) {
                // The table values are microdegrees, hence the division by 1e6. Index 0..13 covers
                // offsets of 0 to +13.
                latitude = ServiceLocator.getContext().getResources().getIntArray(R.array.arrLatTimeZone)[timeZoneHour] / 1000000.0;
                longitude = ServiceLocator.getContext().getResources().getIntArray(R.array.arrLonTimeZone)[timeZoneHour] / 1000000.0;
            } else if (timeZoneHour >= -11) {
                // Offsets from -1 to -11 index the negative table by absolute value.
                latitude = ServiceLocator.getContext().getResources().getIntArray(R.array.arrLatTimeZone_neg)[-timeZoneHour] / 1000000.0;
                longitude = ServiceLocator.getContext().getResources().getIntArray(R.array.arrLonTimeZone_neg)[-timeZoneHour] / 1000000.0;
            } else {
                latitude = 0;
                longitude = 0;
            }
        }

        dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        year = calendar.get(Calendar.YEAR);

        // The per-unit factors are applied afresh on each call. From here on these fields hold radians.
        latRadians = 0.0174533 * latitude;
        lonRadians = 0.0174533 * longitude;
        hourOffsetRad = 0.261799 * ((double) timeZoneHour + calendar.get(Calendar.DST_OFFSET) / 3600000.0);

        // Both results are stored as hhmm integers, for example 6:05 is stored as 605.
        // isNightTime is true between these two bounds, which AppSettings treats as the light
        // (day) part of the auto theme.
        ServiceLocator.getStorage().nightStart = calcSunriseTime();
        ServiceLocator.getStorage().nightEnd = calcSunsetTime();
    }

    /**
     * Sunrise starts from a 6 h local guess: (halfPi - lon) / twoPi equals (6 - lonHours) / 24.
     */
    private int calcSunriseTime() {
        // (1) get approximate time
        double longHour = ((dayOfYear + ((halfPi - lonRadians) / twoPi)));

        // (2) calculate sun's mean anomaly, M rad
        double meanAnomRad = 0.017202 * longHour - 0.0574039;

        // (3) calculate sun's true longitude, rad
        double trueAnomRad = 0.000349066 * Math.sin(2 * meanAnomRad) + 4.93289
                + (0.0334405 * Math.sin(meanAnomRad) + meanAnomRad);

        // (4) adjust true longitude to be between 0 and 2 PI rad
        while (trueAnomRad < 0)
            trueAnomRad += twoPi;
        while (trueAnomRad >= twoPi)
            trueAnomRad -= twoPi;

        // (5) nudge away from exact multiples of PI/2
        if ((trueAnomRad / halfPi) - (int) (trueAnomRad / (halfPi)) == 0) {
            // An exact multiple of PI/2 would give cos 0 in step 6 and an infinite tangent.
            trueAnomRad += 0.00000484814;
        }

        // (6) calculate lon arctan 2, lon arctan2 rad
        double lonArctan2Rad = Math.atan2(0.91746 * (Math.sin(trueAnomRad) / Math.cos(trueAnomRad)), 1);

        // atan2(x, 1) only returns values in (-PI/2, PI/2). Adding PI or 2 PI puts the right
        // ascension in the same quadrant as the true longitude.
        if (trueAnomRad > threeHalfPi) {
            lonArctan2Rad += twoPi;
        } else if (trueAnomRad > halfPi) {
            lonArctan2Rad += pi;
        }

        // (7) calculate sun's declination, D rad
        double sinedEclLon = 0.39782 * Math.sin(trueAnomRad);
        // atan2(s / sqrt(1 - s*s), 1) equals asin(s).
        double sunDeclRad = Math.atan2((sinedEclLon / Math.sqrt(-sinedEclLon
                * sinedEclLon + 1)), 1);

        // (8) calculate sun's local hour angle, LHA rad
        double sinLatToSinDecl = Math.sin(sunDeclRad) * Math.sin(latRadians);
        double cosLatCosDecl = Math.cos(sunDeclRad) * Math.cos(latRadians);
        double cosLocalHourAngle = (refractionCorrection - sinLatToSinDecl) / cosLatCosDecl;
        // When |cosLocalHourAngle| > 1 (sun never rises or sets), the sqrt is NaN. The loops below
        // then exit at once, and the stored time becomes 0.
        double sunLhaRad = Math.atan2(
                (cosLocalHourAngle / Math.sqrt(-cosLocalHourAngle * cosLocalHourAngle + 1)),
                1);
        // PI/2 minus asin gives acos, the hour angle.
        sunLhaRad = halfPi - sunLhaRad;

        // (9) calculate sunrise, SR hours
        double sunriseHours = twoPi - sunLhaRad + lonArctan2Rad - 0.0172028
                * longHour - 1.73364 - lonRadians + hourOffsetRad;
        // Sunrise uses 2 PI - H (the morning side) and sunset uses H. Both are normalised to [0, 2
        // PI).
        while (sunriseHours < 0) {
            sunriseHours += twoPi;
        }
        while (sunriseHours >= twoPi) {
            sunriseHours -= twoPi;
        }

        // (11) adjust hours, HR, to be between 0 and 24
        sunriseHours *= 3.81972;
        // The value is in hours, 0 to 24, after the 12/PI factor.
        int hours = (int) sunriseHours;
        // Minutes are rounded to the nearest minute and can reach 60. For example, 6.995 h gives
        // 660.
        int minutes = (int) (60.0 * (sunriseHours - hours) + 0.5);

        return hours * 100 + minutes;
    }

    /**
     * Sunset starts from an 18 h local guess (threeHalfPi) instead of 6 h. The remaining steps
     * match calcSunriseTime.
     */
    private int calcSunsetTime() {
        // (1) get approximate time
        double longHour = ((dayOfYear + ((threeHalfPi - lonRadians) / twoPi)));

        // (2) calculate sun's mean anomaly, M rad
        double meanAnomRad = 0.017202 * longHour - 0.0574039;

        // (3) calculate sun's true longitude, rad
        double trueAnomRad = 0.000349066 * Math.sin(2 * meanAnomRad) + 4.93289
                + (0.0334405 * Math.sin(meanAnomRad) + meanAnomRad);

        // (4) adjust true longitude to be between 0 and 2 PI rad
        while (trueAnomRad < 0)
            trueAnomRad += twoPi;
        while (trueAnomRad >= twoPi)
            trueAnomRad -= twoPi;

        // (5) nudge away from exact multiples of PI/2
        if ((trueAnomRad / halfPi) - (int) (trueAnomRad / (halfPi)) == 0) {
            trueAnomRad += 0.00000484814;
        }

        // (6) calculate lon arctan 2, lon arctan2 rad
        double lonArctan2Rad = Math.atan2(0.91746 * (Math.sin(trueAnomRad) / Math.cos(trueAnomRad)), 1);

        if (trueAnomRad > threeHalfPi) {
            lonArctan2Rad += twoPi;
        } else if (trueAnomRad > halfPi) {
            lonArctan2Rad += pi;
        }

        // (7) calculate sun's declination, D rad
        double sinedEclLon = 0.39782 * Math.sin(trueAnomRad);
        double sunDeclRad = Math.atan2((sinedEclLon / Math.sqrt(-sinedEclLon
                * sinedEclLon + 1)), 1);

        // (8) calculate sun's local hour angle, LHA rad
        double sinLatToSinDecl = Math.sin(sunDeclRad) * Math.sin(latRadians);
        double cosLatCosDecl = Math.cos(sunDeclRad) * Math.cos(latRadians);
        double cosLocalHourAngle = (refractionCorrection - sinLatToSinDecl) / cosLatCosDecl;
        double sunLhaRad = Math.atan2(
                (cosLocalHourAngle / Math.sqrt(-cosLocalHourAngle * cosLocalHourAngle + 1)),
                1);
        sunLhaRad = halfPi - sunLhaRad;

        // (9) calculate sunset, SS hours
        double sunsetHours = sunLhaRad + lonArctan2Rad - 0.0172028 * longHour
                - 1.73364 - lonRadians + hourOffsetRad;

        while (sunsetHours < 0) {
            sunsetHours += twoPi;
        }
        while (sunsetHours >= twoPi) {
            sunsetHours -= twoPi;
        }

        // (11) adjust hours, HR, to be between 0 and 24

        sunsetHours *= 3.81972;
        int hours = (int) sunsetHours;
        int minutes = (int) (60 * (sunsetHours - hours) + 0.5);

        return hours * 100 + minutes;
    }

}
