/*
 * Requests the server time, stores it when it arrives, and then starts WSSessionAuth2, which
 * completes the login sequence.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.ServiceLocator;

public class WSSessionAuthTime extends WSMessage {
    @SuppressWarnings("unused")
    @SerializedName("result")
    WSSessionAuthTime$Result result;

    public static void request() {
        ServiceLocator.getWsConnector().sendRequest(new WSSessionAuthTime$Request());
    }

    @Override
    public void handle() {
        super.handle();
        if (result!=null) {
            // The time is stored only when a result came. The auth step below runs either way, so
            // an error reply still moves on to signing in.
            ServiceLocator.getStore().config.setServerTime(result.time);
        }
        //Завершение аутентификации
        WSSessionAuth2.request();
    }
}
