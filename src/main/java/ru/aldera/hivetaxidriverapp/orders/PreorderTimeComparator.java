package ru.aldera.hivetaxidriverapp.orders;

import java.util.Comparator;

import org.joda.time.DateTime;

class PreorderTimeComparator implements Comparator {
    final OrderStore store;

    PreorderTimeComparator(OrderStore store) {
        this.store = store;
    }

    @Override
    public int compare(Object obj1, Object obj2) {
        return compareByPreorderTime((TaxiOrder) obj1, (TaxiOrder) obj2);
    }

    /**
     * Orders without a time sort after those with one; otherwise orders are compared by time, and
     * equal times (or two missing times) are reported as equal.
     */
    public int compareByPreorderTime(TaxiOrder pvo1, TaxiOrder pvo2) {
        DateTime time1 = pvo1.time;
        DateTime time2 = pvo2.time;
        if (time1 == null || time2 == null) return time1 == time2 ? 0 : (time1 == null ? 1 : -1);
        else return time1.compareTo(time2);
    }
}
