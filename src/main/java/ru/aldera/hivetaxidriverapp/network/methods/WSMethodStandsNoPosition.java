/*
 * Handles the notice that the driver is at no stand. The store's stand position is replaced with a
 * WS_StandsPosition built from a fixed Russian label, and BusStandsPositionChanged tells listeners
 * to read it again.
 */
package ru.aldera.hivetaxidriverapp.network.methods;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusStandsPositionChanged;
import ru.aldera.hivetaxidriverapp.network.WSMessage;
import ru.aldera.hivetaxidriverapp.network.models.WS_StandsPosition;

public class WSMethodStandsNoPosition extends WSMessage {
    @Override
    public void handle() {
        super.handle();
        ServiceLocator.getStore().standPosition = new WS_StandsPosition("Не на стоянке");
        App.getBus().post(new BusStandsPositionChanged());
    }
}
