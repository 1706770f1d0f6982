package ru.aldera.hivetaxidriverapp.bus;

import ru.aldera.hivetaxidriverapp.network.models.WS_Order;

/**
 * Reply with the order behind a payment; order is null on error. id is the id of the request.
 */
public class BusPaymentDetailsCome {
    public final WS_Order order;
    public final long id;

    public BusPaymentDetailsCome(WS_Order order, long id) {
        this.order = order;
        this.id = id;
    }
}
