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
     * Returns 1 when either time is null or the first is later, otherwise -1. Two orders are never
     * reported as equal.
     */
    public int compareByPreorderTime(TaxiOrder pvo1, TaxiOrder pvo2) {
        DateTime time1 = pvo1.time;
        DateTime time2 = pvo2.time;
        if (time1 == null || time2 == null || time1.getMillis() > time2.getMillis()) return 1;
        else return -1;
    }
}
