/*
 * Event pairing a status string with the numeric order id it belongs to.
 */
package ru.aldera.hivetaxidriverapp.bus;

/**
 * Messages for bus
 */
public class BusUpdateOrderStatusResult {
    public String status;
    public long orderId;
    public BusUpdateOrderStatusResult(String status, long orderId) {
        this.status = status;
        this.orderId = orderId;
    }
}
