package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

/**
 * State of a call or message sent to the client.
 */
public class WS_NotificationStatus {
    @SerializedName("status")
    public int status;
}
