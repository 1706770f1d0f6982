/*
 * Requests payment credentials; any reply hides progress and runs base handling, and a reply with
 * a result posts it to the bus as a credentials event, while a reply without one posts nothing.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;
import ru.aldera.hivetaxidriverapp.bus.PaymentCredentialsCome;

public class WSPaymentGetCredentials extends WSMessage {
    @SerializedName("result")
    public Payments result;

    @Override
    public void handle() {
        App.getBus().post(new BusHideProgress());
        super.handle();
        if (result != null)
            App.getBus().post(new PaymentCredentialsCome(result));
    }

    public static void request() {
        ServiceLocator.getWsConnector().sendRequest(new WSPaymentGetCredentials$Request());
    }

    /**
     * The organization to pay to and the driver's phone numbers registered for payments.
     */
    public static class Payments {
        /**
         * Stays 0 when the reply has no orgId, because Gson leaves a missing primitive field at
         * its default value.
         */
        @SerializedName("orgId")
        public long orgId;
        @SerializedName("values")
        public ArrayList<String> values;
    }
}
