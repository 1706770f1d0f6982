package ru.aldera.hivetaxidriverapp.bus;

/**
 * Messages for bus
 */
public class BusUpdateOrderStatusResult {
    public String ignored;
    public long orderId;
    /**
     * Event pairing a string value with the order id it refers to.
     */
    public BusUpdateOrderStatusResult(String ignored, long orderId) {
        this.ignored = ignored;
        this.orderId = orderId;
    }
}
