/*
 * Gson model of a coordinate sent as "lat" and "lon". The constructor takes latitude first, unlike
 * GjPoint's longitude-first order.
 */
package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

public class WS_Position {
    @SerializedName("lat")
    double lat;
    @SerializedName("lon")
    double lon;

    public WS_Position(double latitude, double longitude) {
        this.lat = latitude;
        this.lon = longitude;
    }
}
