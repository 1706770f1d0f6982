/*
 * Gson model of an error reported by the server. It holds a code, a message and a time value, and
 * getTime renders that time as readable text.
 */
package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;

public class ServerError {
    @SerializedName("time")
    public Long time;
    @SerializedName("code")
    public int code;
    @SerializedName("message")
    public String message;

    public ServerError(Long time, int code, String message) {
        this.time = time;
        this.code = code;
        this.message = message;
    }

    /**
     * Formats time as milliseconds since the epoch, using the pattern HH:mm dd.MM.yyyy in the
     * default time zone. time must be non-null, because DateFormat rejects a null object.
     */
    public String getTime() {
        return new SimpleDateFormat("HH:mm dd.MM.yyyy").format(time);
    }
}
