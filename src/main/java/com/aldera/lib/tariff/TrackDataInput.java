package com.aldera.lib.tariff;

/**
 * A driven piece of the track in one geolocation. Distances are in metres and durations in
 * milliseconds. The accounted amounts are the priced ones; the totals are all that was driven.
 */
public interface TrackDataInput extends TrackInput {
    Long getGeolocationId();

    long getDistanceAccounted();

    long getDistanceTotal();

    long getDurationAccounted();

    long getDurationTotal();
}
