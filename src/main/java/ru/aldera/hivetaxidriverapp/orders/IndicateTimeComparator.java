package ru.aldera.hivetaxidriverapp.orders;

import java.util.Comparator;

import org.joda.time.DateTime;

class IndicateTimeComparator implements Comparator {
    final OrderStore store;

    IndicateTimeComparator(OrderStore store) {
        this.store = store;
    }

    @Override
    public int compare(Object obj1, Object obj2) {
        return compareByIndicateTime((TaxiOrder) obj1, (TaxiOrder) obj2);
    }

    /**
     * Orders by indicate time, earliest first; orders with a null indicate time come last. Returns 0
     * when both times are null or equal.
     */
    public int compareByIndicateTime(TaxiOrder pvo1, TaxiOrder pvo2) {
        DateTime time1 = pvo1.indicateTime;
        DateTime time2 = pvo2.indicateTime;
        if (time1 == null || time2 == null) return time1 == null ? (time2 == null ? 0 : 1) : -1;
        if (time1.getMillis() > time2.getMillis()) return 1;
        else if (time1.getMillis() < time2.getMillis()) return -1;
        else return 0;
    }
}
