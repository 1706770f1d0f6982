package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

/**
 * Sends "Payment.details" with the payment id as "id"; the reply is handled by WSPaymentDetails.
 */
public class WSPaymentDetails$Request extends WSRequest {
    public WSPaymentDetails$Request(long id) {
        super("Payment.details");
        params = new AParams(id);
    }

    @Override
    public Class getHandlerClass() {
        return WSPaymentDetails.class;
    }

    static class AParams extends WSRequest$Params {
        @SerializedName("id")
        long id;

        AParams(long id) {
            this.id = id;
        }
    }
}
