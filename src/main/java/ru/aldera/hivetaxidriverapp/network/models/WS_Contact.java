package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

/**
 * A contact; value holds the phone number.
 */
public class WS_Contact {
    @SerializedName("value")
    public String value;
}
