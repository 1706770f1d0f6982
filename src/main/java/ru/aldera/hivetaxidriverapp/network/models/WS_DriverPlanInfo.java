package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

/**
 * A driver plan: its price and the time (ISO period) or order count it lasts.
 */
public class WS_DriverPlanInfo {
    @SerializedName("id")
    public String id;

    @SerializedName("name")
    public String name;

    @SerializedName("cost")
    public float cost;

    @SerializedName("timeBoundary")
    public String timeBoundary;

    @SerializedName("orderCountBoundary")
    public Integer orderCountBoundary;

    @SerializedName("description")
    public String description;
}
