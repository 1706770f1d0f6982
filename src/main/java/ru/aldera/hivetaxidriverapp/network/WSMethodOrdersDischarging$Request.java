/*
 * Builds an Order.discharging request that carries one on/off flag, and reports
 * WSMethodOrdersDischarging as the class that handles the reply.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

/**
 * Sends "Order.discharging" with the new discharging flag; the reply is handled by
 * WSMethodOrdersDischarging.
 */
public class WSMethodOrdersDischarging$Request extends WSRequest {
    public WSMethodOrdersDischarging$Request(boolean enabled) {
        super("Order.discharging");
        params = new AParams(enabled);
    }

    @Override
    public Class getHandlerClass() {
        return WSMethodOrdersDischarging.class;
    }

    static class AParams extends WSRequest$Params {
        /**
         * A primitive boolean cannot be null, so the key is sent with both true and false.
         */
        @SerializedName("enabled")
        boolean enabled;

        AParams(boolean enabled) {
            this.enabled = enabled;
        }
    }
}
