package ru.aldera.hivetaxidriverapp.bus;

import java.util.HashSet;

/**
 * Orders with these ids changed.
 */
public class BusUpdateOrders {
    public final HashSet<Long> ids;

    public BusUpdateOrders(HashSet<Long> ids) {
        this.ids = ids;
    }
}
