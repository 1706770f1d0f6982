/*
 * Packs a free-ride order into one request: the constructor passes tariff, option ids and route to
 * AParams, and the base class adds the request id and method name around them.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.aldera.hivetaxidriverapp.network.models.WS_FreeRideRoute;

/**
 * Sends "Orders.submit" for a free ride: tariff, chosen option ids and route points; the reply is
 * handled by WSOrdersSubmit.
 */
public class WSOrdersSubmit$Request extends WSRequest {
    public WSOrdersSubmit$Request(long tariffId, List<Long> optionIds, List<WS_FreeRideRoute> route) {
        super("Orders.submit");
        params = new AParams(tariffId, optionIds, route);
    }

    @Override
    public Class getHandlerClass() {
        return WSOrdersSubmit.class;
    }

    static class AParams extends WSRequest$Params {
        /**
         * A primitive long, so it is always written, as 0 if the caller passes 0.
         */
        @SerializedName("tariffId")
        long tariffId;
        @SerializedName("optionIds")
        List<Long> optionIds;
        @SerializedName("route")
        List<WS_FreeRideRoute> route;

        AParams(long tariffId, List<Long> optionIds, List<WS_FreeRideRoute> route) {
            this.tariffId = tariffId;
            // Both lists are kept by reference, not copied, so later changes by the caller appear
            // in whatever is serialized afterwards.
            this.optionIds = optionIds;
            this.route = route;
        }
    }
}
