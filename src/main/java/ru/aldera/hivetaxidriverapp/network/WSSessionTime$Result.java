package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

/**
 * Server time as an ISO-8601 string with offset, e.g. "2024-05-01T10:00:00.000+03:00".
 */
class WSSessionTime$Result {
    @SerializedName("time")
    String time;
}
