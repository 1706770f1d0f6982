package ru.aldera.hivetaxidriverapp.network.methods;

import com.google.gson.annotations.SerializedName;

/**
 * The server's message shown on logout.
 */
class WSMethodOnLogOut$OnLogOut {
    @SerializedName("message")
    String message;
}
