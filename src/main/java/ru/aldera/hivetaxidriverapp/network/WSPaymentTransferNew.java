/*
 * Starts a new transfer for an id and a sum; the reply hides progress and, with no error, posts
 * the deserialized result to subscribers before base handling runs.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;
import ru.aldera.hivetaxidriverapp.bus.BusPaymentTransferNewCome;

public class WSPaymentTransferNew extends WSMessage {
    @SerializedName("result")
    WSPaymentTransferNew$Result result;

    @Override
    public void handle() {
        App.getBus().post(new BusHideProgress());
        if (error == null)
            App.getBus().post(new BusPaymentTransferNewCome(result));
        super.handle();
    }

    public static void request(long id, float summ) {
        ServiceLocator.getWsConnector().sendRequest(new WSPaymentTransferNew$Request(id, summ));
    }
}
