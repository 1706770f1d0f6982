package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

/**
 * Sends "Order.tryApply" with the order id as "id"; the reply is handled by WSOrderTryApply.
 */
public class WSOrderTryApply$Request extends WSRequest {
    public WSOrderTryApply$Request(long id) {
        super("Order.tryApply");
        params = new AParams(id);
    }

    @Override
    public Class getHandlerClass() {
        return WSOrderTryApply.class;
    }

    static class AParams extends WSRequest$Params {
        @SerializedName("id")
        long id;

        AParams(long id) {
            this.id = id;
        }
    }
}
