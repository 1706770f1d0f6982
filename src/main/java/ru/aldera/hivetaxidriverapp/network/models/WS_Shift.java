package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

/**
 * A started shift: the car it runs on and the shift status.
 */
public class WS_Shift {
    @SerializedName("carId")
    public long carId;
    @SerializedName("statusId")
    public int statusId;
}
