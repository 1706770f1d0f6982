/*
 * Builds an Order.offer.accept request that carries only an offer id, and reports
 * WSOrderOfferAccept as the class that handles the reply.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

/**
 * Sends "Order.offer.accept" with the offer id; the reply is handled by WSOrderOfferAccept.
 */
public class WSOrderOfferAccept$Request extends WSRequest {
    public WSOrderOfferAccept$Request(String offerId) {
        super("Order.offer.accept");
        params = new AParams(offerId);
    }

    @Override
    public Class getHandlerClass() {
        return WSOrderOfferAccept.class;
    }

    static class AParams extends WSRequest$Params {
        /**
         * Unlike the numeric ids in the other order requests, this id is a String. With Gson's
         * default settings, a null offerId is left out of the JSON.
         */
        @SerializedName("offerId")
        String offerId;

        AParams(String offerId) {
            this.offerId = offerId;
        }
    }
}
