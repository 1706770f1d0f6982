/*
 * Declines an order: the stored order, if found, is marked pending before the request goes out,
 * and any reply hides the progress indicator before the base class handles it; no further event is
 * posted.
 */
package ru.aldera.hivetaxidriverapp.network;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;
import ru.aldera.hivetaxidriverapp.orders.TaxiOrder;

public class WSOrderDecline extends WSMessage {

    @Override
    public void handle() {
        App.getBus().post(new BusHideProgress());
        super.handle();
    }

    public static void request(long orderId) {
        TaxiOrder order = ServiceLocator.getStore().orderList.findOrderById(orderId);
        if (order != null) order.pending = true;
        ServiceLocator.getWsConnector().sendRequest(new WSOrderDecline$Request(orderId));
    }
}
