package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

/**
 * Sends "Payment.transferNew" with the recipient call sign and the amount; the reply is handled by
 * WSPaymentTransferNew.
 */
public class WSPaymentTransferNew$Request extends WSRequest {
    public WSPaymentTransferNew$Request(long callsign, float amount) {
        super("Payment.transferNew");
        params = new AParams(callsign, amount);
    }

    @Override
    public Class getHandlerClass() {
        return WSPaymentTransferNew.class;
    }

    static class AParams extends WSRequest$Params {
        @SerializedName("callsign")
        long callsign;
        @SerializedName("amount")
        float amount;

        AParams(long callsign, float amount) {
            this.callsign = callsign;
            this.amount = amount;
        }
    }
}
