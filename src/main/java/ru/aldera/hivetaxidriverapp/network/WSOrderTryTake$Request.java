package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

/**
 * Sends "Order.tryTake" with the order id as "id"; the reply is handled by WSOrderTryTake.
 */
public class WSOrderTryTake$Request extends WSRequest {
    public WSOrderTryTake$Request(long id) {
        super("Order.tryTake");
        params = new AParams(id);
    }

    @Override
    public Class getHandlerClass() {
        return WSOrderTryTake.class;
    }

    static class AParams extends WSRequest$Params {
        @SerializedName("id")
        long id;

        AParams(long id) {
            this.id = id;
        }
    }
}
