/*
 * Submits a route id with lists of offer ids and free-ride routes; after base handling every reply
 * posts a submit event, error or not, and that event carries no outcome.
 */
package ru.aldera.hivetaxidriverapp.network;

import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusOrdersSubmit;
import ru.aldera.hivetaxidriverapp.network.models.WS_FreeRideRoute;

public class WSOrdersSubmit extends WSMessage {

    @Override
    public void handle() {
        super.handle();
        App.getBus().post(new BusOrdersSubmit());
    }

    public static void request(long routeId, List<Long> offers, List<WS_FreeRideRoute> routes) {
        ServiceLocator.getWsConnector().sendRequest(new WSOrdersSubmit$Request(routeId, offers, routes));
    }
}
