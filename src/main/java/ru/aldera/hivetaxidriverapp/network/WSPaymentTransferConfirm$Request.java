/*
 * Second step of a transfer: the caller passes the transferId taken from
 * WSPaymentTransferNew$Result, so Payment.transferNew must be answered first.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

/**
 * Sends "Payment.transferConfirm" with the transfer id from Payment.transferNew; the reply is
 * handled by WSPaymentTransferConfirm.
 */
public class WSPaymentTransferConfirm$Request extends WSRequest {
    public WSPaymentTransferConfirm$Request(String transferId) {
        super("Payment.transferConfirm");
        params = new AParams(transferId);
    }

    @Override
    public Class getHandlerClass() {
        return WSPaymentTransferConfirm.class;
    }

    static class AParams extends WSRequest$Params {
        /**
         * A String, just as the transferNew result returns it, passed through unchanged.
         */
        @SerializedName("transferId")
        String transferId;

        AParams(String transferId) {
            this.transferId = transferId;
        }
    }
}
