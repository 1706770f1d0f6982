package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusPaymentDetailsCome;

public class WSPaymentDetails extends WSMessage {
    @SerializedName("result")
    WSPaymentDetails$Result result;
    /**
     * Id of the last request, reported with the response; a newer request overwrites it.
     */
    static transient long lastRequestId;

    public static void request(long id) {
        lastRequestId = id;
        ServiceLocator.getWsConnector().sendRequest(new WSPaymentDetails$Request(id));
    }

    @Override
    public void handle() {
        super.handle();
        if (error == null) {
            // Both outcomes post an event with the same id; on error or with no result the order
            // is null.
            App.getBus().post(new BusPaymentDetailsCome(result != null ? result.order : null, lastRequestId));
        } else
            App.getBus().post(new BusPaymentDetailsCome(null, lastRequestId));
    }
}
