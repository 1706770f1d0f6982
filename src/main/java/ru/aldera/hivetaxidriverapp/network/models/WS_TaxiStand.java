package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

/**
 * A taxi stand and the number of drivers queued on it.
 */
public class WS_TaxiStand {
    @SerializedName("id")
    public long id;
    @SerializedName("name")
    public String name;
    @SerializedName("queueSize")
    public int queueSize;

    public WS_TaxiStand() {
    }

    /**
     * A stand that exists only in the list, such as "not on a stand"; its id is -1.
     */
    public WS_TaxiStand(String name) {
        this.id = -1;
        this.name = name;
    }
}
