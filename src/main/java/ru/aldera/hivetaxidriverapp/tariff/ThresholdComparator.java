/*
 * Orders RateInterval objects by ascending threshold for the sort in the PiecewiseRate
 * constructor; equal thresholds compare as 0.
 */
package ru.aldera.hivetaxidriverapp.tariff;

import java.util.Comparator;

class ThresholdComparator implements Comparator {
    ThresholdComparator(PiecewiseRate own) {
        this.owner = own;
    }
    @Override
    public int compare(Object first, Object second) {
        return compareThreshold((RateInterval) first, (RateInterval) second);
    }
    public int compareThreshold(RateInterval e1, RateInterval e2) {
        return e1.threshold < e2.threshold ? -1: e1.threshold > e2.threshold ? 1: 0;
    }

    private final  PiecewiseRate owner;
}
