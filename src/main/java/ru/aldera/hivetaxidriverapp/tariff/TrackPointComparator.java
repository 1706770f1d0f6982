/*
 * Orders saved flag and tariff points by ascending time for restoreTrack's merge with gps rows.
 * compare casts both arguments to GeoPoint.
 */
package ru.aldera.hivetaxidriverapp.tariff;

import java.util.Comparator;

class TrackPointComparator implements Comparator {
    /**
     * Ascending by time. Equal times compare as 0.
     */
    public int compareByTime(GeoPoint left, GeoPoint right) {
        return left.time < right.time ? -1 : (left.time > right.time ? 1 : 0);
    }
    @Override
    public int compare(Object left, Object right) {
        return compareByTime((GeoPoint) left, (GeoPoint) right);
    }
    final TripMeter owner;TrackPointComparator (TripMeter owner){this.owner=owner;}}
