package ru.aldera.hivetaxidriverapp.bus;

/**
 * Asks to show this order on the screen of its type.
 */
public class BusWishShowOrder {
    public final long orderId;
    public final int orderType;

    public BusWishShowOrder(long orderId, int orderType) {
        this.orderId = orderId;
        this.orderType = orderType;
    }
}
