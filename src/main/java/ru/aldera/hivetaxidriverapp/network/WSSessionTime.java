/*
 * Requests the server time and stores it when the reply has a result. Unlike WSSessionAuthTime, it
 * starts no further step.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.ServiceLocator;

public class WSSessionTime extends WSMessage {

    @SuppressWarnings("unused")
    @SerializedName("result")
    WSSessionTime$Result result;

    public static void request() {
        ServiceLocator.getWsConnector().sendRequest(new WSSessionTime$Request());
    }

    @Override
    public void handle() {
        super.handle();
        // An error or empty reply leaves the stored server time unchanged.
        if (result!=null) {
            ServiceLocator.getStore().config.setServerTime(result.time);
        }
    }
}
