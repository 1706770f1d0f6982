package ru.aldera.hivetaxidriverapp.bus;

import ru.aldera.hivetaxidriverapp.orders.TaxiOrder;

/**
 * Asks for navigation to the given order.
 */
public class BusOrderForNavi {
    public final TaxiOrder item;

    public BusOrderForNavi(TaxiOrder item) {
        this.item = item;
    }
}
