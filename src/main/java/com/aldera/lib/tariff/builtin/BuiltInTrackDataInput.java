/*
 * An immutable value for one driven piece of track. It holds accounted and total metres and
 * milliseconds for a single geolocation. create hands it out only as a TrackInput, and equality
 * covers all five numbers.
 */
package com.aldera.lib.tariff.builtin;

import com.aldera.lib.tariff.TrackDataInput;
import com.aldera.lib.tariff.TrackInput;

import java.io.Serializable;

/**
 * A driven piece of track: metres and milliseconds in one geolocation.
 */
public final class BuiltInTrackDataInput implements TrackDataInput, Serializable {

    /**
     * Stored as a primitive, so the geolocation is never null even though the interface returns a
     * Long.
     */
    private final long geolocationId;
    /**
     * The accounted amounts are the priced part of the piece, and the totals are what uses up an
     * inclusion.
     */
    private final long distanceAccounted;
    private final long distanceTotal;
    private final long durationAccounted;
    private final long durationTotal;

    private BuiltInTrackDataInput(long geolocationId, long distanceAccounted, long distanceTotal,
                                  long durationAccounted, long durationTotal) {
        this.geolocationId = geolocationId;
        this.distanceAccounted = distanceAccounted;
        this.distanceTotal = distanceTotal;
        this.durationAccounted = durationAccounted;
        this.durationTotal = durationTotal;
    }

    /**
     * Callers that need the fields cast the result to TrackDataInput, which is what
     * LimitedInclusion does when it splits a piece.
     */
    public static TrackInput create(long geolocationId, long distanceAccounted, long distanceTotal,
                                    long durationAccounted, long durationTotal) {
        return new BuiltInTrackDataInput(geolocationId, distanceAccounted, distanceTotal, durationAccounted, durationTotal);
    }

    @Override
    public boolean isEmpty() {
        // A piece counts as empty only when all four amounts are zero, and the geolocation does
        // not matter here. LimitedInclusion relies on this to leave out a zero-sized inside part.
        return distanceAccounted == 0 && distanceTotal == 0 && durationAccounted == 0 && durationTotal == 0;
    }

    @Override
    public Long getGeolocationId() {
        return geolocationId;
    }

    @Override
    public long getDistanceAccounted() {
        return distanceAccounted;
    }

    @Override
    public long getDistanceTotal() {
        return distanceTotal;
    }

    @Override
    public long getDurationAccounted() {
        return durationAccounted;
    }

    @Override
    public long getDurationTotal() {
        return durationTotal;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BuiltInTrackDataInput)) return false;
        BuiltInTrackDataInput that = (BuiltInTrackDataInput) o;
        return geolocationId == that.geolocationId && distanceAccounted == that.distanceAccounted
                && distanceTotal == that.distanceTotal && durationAccounted == that.durationAccounted
                && durationTotal == that.durationTotal;
    }

    @Override
    public int hashCode() {
        // Folds the five longs with the factor 31 and then folds the 64-bit result to an int the
        // way Long.hashCode does.
        long h = geolocationId;
        h = 31 * h + distanceAccounted;
        h = 31 * h + distanceTotal;
        h = 31 * h + durationAccounted;
        h = 31 * h + durationTotal;
        return (int) (h ^ (h >>> 32));
    }

    @Override
    public String toString() {
        // Prints accounted/total pairs; for example, 800 of 1000 metres and 50000 of 60000 ms in
        // geolocation 3 gives Data{geo=3, dist=800/1000, dur=50000/60000}.
        return "Data{geo=" + geolocationId + ", dist=" + distanceAccounted + '/' + distanceTotal
                + ", dur=" + durationAccounted + '/' + durationTotal + '}';
    }
}
