/*
 * Registers the driver at the stand with the given id; the reply only hides the progress indicator
 * before the base handling.
 */
package ru.aldera.hivetaxidriverapp.network;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;

public class WSStandsRegister extends WSMessage {

    public static void request(long standId) {
        ServiceLocator.getWsConnector().sendRequest(new WSStandsRegister$Request(standId));
    }

    @Override
    public void handle() {
        App.getBus().post(new BusHideProgress());
        super.handle();
    }
}
