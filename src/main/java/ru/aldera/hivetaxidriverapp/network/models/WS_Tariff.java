package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

/**
 * The tariff named in an order's parameters. Type 1 is a fixed cost, 2 and 3 are taximeter kinds.
 */
public class WS_Tariff {
    @SerializedName("id")
    public long id;

    @SerializedName("typeId")
    private int typeId;

    @SerializedName("shortName")
    public String shortName;

    public int getTypeId() {
        return typeId;
    }
}
