/*
 * Tells the server the driver will be late, passing the order id and a waiting time; any reply
 * hides progress and runs base handling, and only an error-free reply posts the late-arrival
 * event.
 */
package ru.aldera.hivetaxidriverapp.network;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;
import ru.aldera.hivetaxidriverapp.bus.BusOrderLateArrival;

public class WSOrderLateArrival extends WSMessage {

    @Override
    public void handle() {
        App.getBus().post(new BusHideProgress());
        super.handle();
        if (error == null) App.getBus().post(new BusOrderLateArrival());
    }

    public static void request(long orderId, long waitingTime) {
        ServiceLocator.getWsConnector().sendRequest(new WSOrderLateArrival$Request(orderId, waitingTime));
    }
}
