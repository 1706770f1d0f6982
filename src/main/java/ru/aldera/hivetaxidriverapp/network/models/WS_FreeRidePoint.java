package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

/**
 * A stop of a free ride: its address text and its point.
 */
public class WS_FreeRidePoint {
    @SerializedName("address")
    public String address;
    @SerializedName("point")
    public WS_AddressPoint.GjPoint point;

    public WS_FreeRidePoint(String address, WS_AddressPoint.GjPoint point) {
        this.address = address;
        this.point = point;
    }
}
