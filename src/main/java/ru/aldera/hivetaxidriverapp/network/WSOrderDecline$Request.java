package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

/**
 * Sends "Order.decline" with the order id as "id"; the reply is handled by WSOrderDecline.
 */
public class WSOrderDecline$Request extends WSRequest {
    public WSOrderDecline$Request(long id) {
        super("Order.decline");
        params = new AParams(id);
    }

    @Override
    public Class getHandlerClass() {
        return WSOrderDecline.class;
    }

    static class AParams extends WSRequest$Params {
        @SerializedName("id")
        long id;

        AParams(long id) {
            this.id = id;
        }
    }
}
