package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

/**
 * Sends "Order.tariffForTaximeter" with the order id as "id"; the reply is handled by
 * WSOrderTariffForTaximeter.
 */
public class WSOrderTariffForTaximeter$Request extends WSRequest {
    public WSOrderTariffForTaximeter$Request(long id) {
        super("Order.tariffForTaximeter");
        params = new AParams(id);
    }

    @Override
    public Class getHandlerClass() {
        return WSOrderTariffForTaximeter.class;
    }

    static class AParams extends WSRequest$Params {
        @SerializedName("id")
        long id;

        AParams(long id) {
            this.id = id;
        }
    }
}
