/*
 * Builds the offer-decline request: the base constructor takes a fresh id from WSConnector, then
 * the offer id is wrapped in AParams, which Gson writes under "params".
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

/**
 * Sends "Order.offer.decline" with the offer id; the reply is handled by WSOrderOfferDecline.
 */
public class WSOrderOfferDecline$Request extends WSRequest {
    public WSOrderOfferDecline$Request(String offerId) {
        super("Order.offer.decline");
        params = new AParams(offerId);
    }

    @Override
    public Class getHandlerClass() {
        return WSOrderOfferDecline.class;
    }

    /**
     * The offer id is a String, as in the order-offer push, not a long like the order ids.
     */
    static class AParams extends WSRequest$Params {
        @SerializedName("offerId")
        String offerId;

        AParams(String offerId) {
            this.offerId = offerId;
        }
    }
}
