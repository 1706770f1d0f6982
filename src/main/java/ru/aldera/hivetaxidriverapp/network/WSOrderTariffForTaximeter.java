/*
 * Fetches the taximeter tariffs for an order; request returns the id of the sent request, and an
 * error-free reply with a result updates the store with the ordinary and contractor tariffs, this
 * message's id and the contractor display flag.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.ServiceLocator;

public class WSOrderTariffForTaximeter extends WSMessage {
    @SerializedName("result")
    public WSOrderTariffForTaximeter$TariffResult result;

    @Override
    public void handle() {
        super.handle();
        if (error == null && result != null) {
            ServiceLocator.getStore().updateTariffs(result.ordinary, result.contractor, id, result.displayContractor);
        }
    }

    public static int request(long orderId) {
        return ServiceLocator.getWsConnector().sendRequest(new WSOrderTariffForTaximeter$Request(orderId)).id;
    }
}
