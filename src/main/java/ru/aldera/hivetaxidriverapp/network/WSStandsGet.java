/*
 * Requests the list of taxi stands. The reply hides progress and, when it carries no error, posts
 * the list on the bus.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusGotStandsList;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;
import ru.aldera.hivetaxidriverapp.network.models.WS_TaxiStand;

public class WSStandsGet extends WSMessage {

    @SuppressWarnings("unused")
    @SerializedName("result")
    ArrayList<WS_TaxiStand> result;

    public static void request() {
        ServiceLocator.getWsConnector().sendRequest(new WSStandsGet$Request());
    }

    @Override
    public void handle() {
        App.getBus().post(new BusHideProgress());
        super.handle();
        // Only error is checked, so a null result is still posted when the error is absent.
        if (error==null) {
            App.getBus().post(new BusGotStandsList(result));
        }
    }
}
