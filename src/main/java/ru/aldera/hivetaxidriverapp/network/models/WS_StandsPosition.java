package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

/**
 * The driver's place in a stand's queue. Id -1 means not at a stand.
 */
public class WS_StandsPosition {
    @SerializedName("id")
    public long id;

    @SerializedName("name")
    public String name;

    @SerializedName("position")
    public int position;

    @SerializedName("queueSize")
    public int queueSize;

    /**
     * The placeholder position that is at no stand.
     */
    public WS_StandsPosition(String name) {
        this.id = -1;
        this.name = name;
    }
}
