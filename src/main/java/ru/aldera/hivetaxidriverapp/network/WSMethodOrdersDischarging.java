/*
 * Sends the discharging choice to the server and, once the base class has handled the reply, posts
 * a change event on the bus whatever the outcome of the reply.
 */
package ru.aldera.hivetaxidriverapp.network;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusOrdersDischargingChanged;

public class WSMethodOrdersDischarging extends WSMessage {

    @Override
    public void handle() {
        super.handle();
        App.getBus().post(new BusOrdersDischargingChanged());
    }

    public static void request(boolean choice) {
        ServiceLocator.getWsConnector().sendRequest(new WSMethodOrdersDischarging$Request(choice));
    }
}
