/*
 * Gson maps the JSON key "seconds" onto the int field; the constructor sets it directly.
 */
package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

/**
 * A duration in whole seconds.
 */
public class WS_TimeDto {
    @SerializedName("seconds")
    public int seconds;

    public WS_TimeDto(int seconds) {
        this.seconds = seconds;
    }
}
