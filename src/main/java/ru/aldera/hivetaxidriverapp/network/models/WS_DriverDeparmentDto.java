package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A department the driver works for, with its cars and the driver's call sign there.
 */
public class WS_DriverDeparmentDto {
    @SerializedName("id")
    public long id;

    @SerializedName("callSign")
    public String callSign;

    @SerializedName("cars")
    public List<WS_Car> cars;
}
