/*
 * Unregisters the driver from a stand; the reply only hides the progress indicator before the base
 * handling.
 */
package ru.aldera.hivetaxidriverapp.network;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;

public class WSStandsUnregister extends WSMessage {

    public static void request() {
        ServiceLocator.getWsConnector().sendRequest(new WSStandsUnregister$Request());
    }

    @Override
    public void handle() {
        App.getBus().post(new BusHideProgress());
        super.handle();
    }
}
