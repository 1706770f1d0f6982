package ru.aldera.hivetaxidriverapp.bus;

/**
 * Asks to show the order list of this type.
 */
public class BusWishShowOrderList {
    public final int orderType;

    public BusWishShowOrderList(int orderType) {
        this.orderType = orderType;
    }
}
