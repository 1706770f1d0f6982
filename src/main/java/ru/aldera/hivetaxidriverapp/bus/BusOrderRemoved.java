package ru.aldera.hivetaxidriverapp.bus;

/**
 * An order left the list of this channel (0 free orders, 1 preorders, 2 assigned orders).
 * finishRequested tells whether the order was pending when it was removed.
 */
public class BusOrderRemoved {
    public final long orderId;
    public final boolean finishRequested;
    public final int channel;

    public BusOrderRemoved(long orderId, boolean finishRequested, int channel) {
        this.orderId = orderId;
        this.finishRequested = finishRequested;
        this.channel = channel;
    }
}
