/*
 * Registers the driver at one taxi stand, sending its id as "standId"; leaving needs no id, since
 * WSStandsUnregister$Request sends no parameters.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

/**
 * Sends "TaxiStands.register" with the stand id; the reply is handled by WSStandsRegister.
 */
public class WSStandsRegister$Request extends WSRequest {
    public WSStandsRegister$Request(long standId) {
        super("TaxiStands.register");
        params = new AParams(standId);
    }

    @Override
    public Class getHandlerClass() {
        return WSStandsRegister.class;
    }

    static class AParams extends WSRequest$Params {
        @SerializedName("standId")
        long standId;

        AParams(long standId) {
            this.standId = standId;
        }
    }
}
