package ru.aldera.hivetaxidriverapp.tariff;

import java.util.Comparator;

class TrackPointComparator implements Comparator {
    /**
     * Ascending by time. It never returns 0, so equal times have no fixed order.
     */
    public int compareByTime(GeoPoint left, GeoPoint right) {
        return left.time < right.time ? -1 : 1;
    }
    @Override
    public int compare(Object left, Object right) {
        return compareByTime((GeoPoint) left, (GeoPoint) right);
    }
    final TripMeter owner;TrackPointComparator (TripMeter owner){this.owner=owner;}}
