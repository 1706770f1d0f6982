package ru.aldera.hivetaxidriverapp.network.methods;

import com.google.gson.annotations.SerializedName;

/**
 * The new shift status, as sent by WSShiftSet.
 */
public class WSMethodOnShiftStatusSet$ShiftParams {
    @SerializedName("statusId")
    public int statusId;
}
