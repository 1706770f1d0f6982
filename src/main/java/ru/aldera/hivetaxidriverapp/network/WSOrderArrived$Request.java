package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

/**
 * Sends "Order.arrived" with the order id as "id"; the reply is handled by WSOrderArrived.
 */
public class WSOrderArrived$Request extends WSRequest {
    public WSOrderArrived$Request(long id) {
        super("Order.arrived");
        params = new AParams(id);
    }

    @Override
    public Class getHandlerClass() {
        return WSOrderArrived.class;
    }

    static class AParams extends WSRequest$Params {
        @SerializedName("id")
        long id;

        AParams(long id) {
            this.id = id;
        }
    }
}
