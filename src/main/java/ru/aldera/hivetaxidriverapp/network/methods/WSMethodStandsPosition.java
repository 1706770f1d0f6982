/*
 * Handles a stand position change pushed over the socket. The params object is stored as the
 * driver's stand position, replacing any earlier value, including the label set by
 * WSMethodStandsNoPosition. BusStandsPositionChanged then tells listeners to read it again.
 */
package ru.aldera.hivetaxidriverapp.network.methods;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusStandsPositionChanged;
import ru.aldera.hivetaxidriverapp.network.WSMessage;
import ru.aldera.hivetaxidriverapp.network.models.WS_StandsPosition;

/**
 * Вызывается WebSocket`ом, в случае изменения статуса позиции водителя на стоянке
 */
public class WSMethodStandsPosition extends WSMessage {

    @SerializedName("params")
    WS_StandsPosition result;

    @Override
    public void handle() {
        super.handle();
        ServiceLocator.getStore().standPosition = result;
        App.getBus().post(new BusStandsPositionChanged());
    }
}
