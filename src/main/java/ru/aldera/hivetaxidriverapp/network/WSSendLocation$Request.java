/*
 * Reports the driver's position: the constructor takes raw coordinates and AParams wraps them in
 * one WS_Position, so the JSON nests them under params.position rather than as flat fields.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.network.models.WS_Position;

/**
 * Sends "Position.send" with the point as "position"; the reply is handled by WSSendLocation.
 */
public class WSSendLocation$Request extends WSRequest {
    /**
     * No range check is made on the coordinates before they are sent.
     */
    public WSSendLocation$Request(double latitude, double longitude) {
        super("Position.send");
        params = new AParams(latitude, longitude);
    }

    @Override
    public Class getHandlerClass() {
        return WSSendLocation.class;
    }

    static class AParams extends WSRequest$Params {
        @SerializedName("position")
        WS_Position position;

        AParams(double latitude, double longitude) {
            position = new WS_Position(latitude, longitude);
        }
    }
}
