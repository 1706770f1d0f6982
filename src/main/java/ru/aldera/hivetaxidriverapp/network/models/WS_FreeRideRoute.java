package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

/**
 * One route entry of a free-ride submit, holding its stop.
 */
public class WS_FreeRideRoute {
    @SerializedName("point")
    public WS_FreeRidePoint point;

    public WS_FreeRideRoute(WS_FreeRidePoint point) {
        this.point = point;
    }
}
