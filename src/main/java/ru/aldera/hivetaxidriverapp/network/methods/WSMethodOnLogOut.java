/*
 * Relays a logout pushed by the server: the message from params is posted in a BusOnLogOut event
 * for listeners to act on.
 */
package ru.aldera.hivetaxidriverapp.network.methods;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.bus.BusOnLogOut;
import ru.aldera.hivetaxidriverapp.network.WSMessage;

public class WSMethodOnLogOut extends WSMessage {

    @SerializedName("params")
    WSMethodOnLogOut$OnLogOut params;

    @Override
    public void handle() {
        super.handle();
        App.getBus().post(new BusOnLogOut(params.message));
    }
}
