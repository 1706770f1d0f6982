package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * An order's stops in order and the route length.
 */
public class WS_Route {
    @SerializedName("route")
    public List<WS_Address> route;

    @SerializedName("distance")
    public float distance;
}
