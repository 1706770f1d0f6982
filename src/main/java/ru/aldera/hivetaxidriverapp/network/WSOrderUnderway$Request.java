package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

/**
 * Sends "Order.underway" with the order id as "id"; the reply is handled by WSOrderUnderway.
 */
public class WSOrderUnderway$Request extends WSRequest {
    public WSOrderUnderway$Request(long id) {
        super("Order.underway");
        params = new AParams(id);
    }

    @Override
    public Class getHandlerClass() {
        return WSOrderUnderway.class;
    }

    static class AParams extends WSRequest$Params {
        @SerializedName("id")
        long id;

        AParams(long id) {
            this.id = id;
        }
    }
}
