package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

/**
 * Sends "Shift.set" with the new shift status (WSShiftSet.SS_*); the reply is handled by
 * WSShiftSet.
 */
public class WSShiftSet$Request extends WSRequest {
    public WSShiftSet$Request(int statusId) {
        super("Shift.set");
        params = new AParams(statusId);
    }

    @Override
    public Class getHandlerClass() {
        return WSShiftSet.class;
    }

    static class AParams extends WSRequest$Params {
        @SerializedName("statusId")
        int statusId;

        AParams(int statusId) {
            this.statusId = statusId;
        }
    }
}
