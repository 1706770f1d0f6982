/*
 * compare casts both arguments to TaxiOrder, so any other type throws ClassCastException, and then
 * defers to compareByDistance for ascending order.
 */
package ru.aldera.hivetaxidriverapp.ui.orderslist;

import java.util.Comparator;

import ru.aldera.hivetaxidriverapp.orders.TaxiOrder;

/**
 * Orders the queue by distance to the pickup, nearest first.
 */
class OrderComparator implements Comparator {
    final OrderListFragment fragment;

    OrderComparator(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(Object obj1, Object obj2) {
        return compareByDistance((TaxiOrder) obj1, (TaxiOrder) obj2);
    }

    public int compareByDistance(TaxiOrder order1, TaxiOrder order2) {
        // With Float.compare, distances 1.5 and 3.0 give a negative result, so 1.5 comes first,
        // and NaN sorts after every number.
        return Float.compare(order1.distance, order2.distance);
    }
}
