/*
 * Builds an Address.findNearest request from a latitude and longitude and names
 * WSAddressFindNearest as the class that handles the reply. The coordinates travel as one
 * WS_Position object inside the params.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.network.models.WS_Position;

/**
 * Sends "Address.findNearest" with the point as "position"; the reply is handled by
 * WSAddressFindNearest.
 */
public class WSAddressFindNearest$Request extends WSRequest {
    public WSAddressFindNearest$Request(double lat, double lng) {
        super("Address.findNearest");
        // The inherited params field holds the payload written under the names given by
        // SerializedName.
        params = new AParams(lat, lng);
    }

    @Override
    public Class getHandlerClass() {
        return WSAddressFindNearest.class;
    }

    static class AParams extends WSRequest$Params {
        @SerializedName("position")
        WS_Position position;

        AParams(double lat, double lng) {
            // The latitude is passed first and the longitude second, in the same order as this
            // constructor's arguments.
            position = new WS_Position(lat, lng);
        }
    }
}
