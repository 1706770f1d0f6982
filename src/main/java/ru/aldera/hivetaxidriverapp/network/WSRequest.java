package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

/**
 * Base class of every outgoing request, sent by WSConnector as the JSON
 * {"id":..,"method":..,"version":..,"params":{..}}; null fields are left out. The reply carrying
 * the same id is parsed into getHandlerClass().
 */
public abstract class WSRequest {
    /**
     * Taken from WSConnector.getNextRequestId() when the request is built, so it is known before
     * the request is sent.
     */
    @SerializedName("id")
    public int id;
    @SerializedName("method")
    String method;
    @SerializedName("version")
    String version;
    @SerializedName("params")
    protected WSRequest$Params params;

    public WSRequest(String method) {
        this.id = WSConnector.getNextRequestId();
        this.method = method;
    }

    public WSRequest(String method, String version) {
        this(method);
        this.version = version;
    }

    /**
     * The WSMessage subclass the reply is parsed into and handled by.
     */
    public abstract Class getHandlerClass();
}
