package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

/**
 * Sends "Order.lateArrival" with the order id and the waiting time; the reply is handled by
 * WSOrderLateArrival.
 */
public class WSOrderLateArrival$Request extends WSRequest {
    public WSOrderLateArrival$Request(long id, long waitingTime) {
        super("Order.lateArrival");
        params = new AParams(id, waitingTime);
    }

    @Override
    public Class getHandlerClass() {
        return WSOrderLateArrival.class;
    }

    static class AParams extends WSRequest$Params {
        @SerializedName("id")
        long id;
        @SerializedName("waitingTime")
        long waitingTime;

        AParams(long id, long waitingTime) {
            this.id = id;
            this.waitingTime = waitingTime;
        }
    }
}
