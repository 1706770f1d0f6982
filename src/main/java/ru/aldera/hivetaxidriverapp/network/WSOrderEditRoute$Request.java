package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.aldera.hivetaxidriverapp.network.models.WS_Address;

/**
 * Sends "Order.editRoute" with the order id and the whole new route; the reply is handled by
 * WSOrderEditRoute.
 */
public class WSOrderEditRoute$Request extends WSRequest {
    public WSOrderEditRoute$Request(long id, List<WS_Address> route) {
        super("Order.editRoute");
        params = new AParams(id, route);
    }

    @Override
    public Class getHandlerClass() {
        return WSOrderEditRoute.class;
    }

    static class AParams extends WSRequest$Params {
        @SerializedName("id")
        long id;
        @SerializedName("route")
        List<WS_Address> route;

        AParams(long id, List<WS_Address> route) {
            this.id = id;
            this.route = route;
        }
    }
}
