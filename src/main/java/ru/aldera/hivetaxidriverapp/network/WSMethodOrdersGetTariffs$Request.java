package ru.aldera.hivetaxidriverapp.network;

/**
 * Sends "Order.getTariffs" without parameters; the reply is handled by WSMethodOrdersGetTariffs.
 */
public class WSMethodOrdersGetTariffs$Request extends WSRequest {
    public WSMethodOrdersGetTariffs$Request() {
        super("Order.getTariffs");
    }

    @Override
    public Class getHandlerClass() {
        return WSMethodOrdersGetTariffs.class;
    }
}
