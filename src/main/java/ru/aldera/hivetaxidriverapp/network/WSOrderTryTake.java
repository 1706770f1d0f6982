/*
 * Sends an attempt to take an order by id; the reply only hides the progress indicator before base
 * handling, with no other event.
 */
package ru.aldera.hivetaxidriverapp.network;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;

public class WSOrderTryTake extends WSMessage {

    @Override
    public void handle() {
        App.getBus().post(new BusHideProgress());
        super.handle();
    }

    public static void request(long orderId) {
        ServiceLocator.getWsConnector().sendRequest(new WSOrderTryTake$Request(orderId));
    }
}
