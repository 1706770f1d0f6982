/*
 * Asks the server for the client tariffs and, when the reply carries a result list, hands that
 * list to subscribers on the bus; a reply without a result posts nothing.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusMethodOrdersGetTariffs;
import ru.aldera.hivetaxidriverapp.network.models.WS_ClientTariff;

public class WSMethodOrdersGetTariffs extends WSMessage {
    @SerializedName("result")
    List<WS_ClientTariff> result;

    @Override
    public void handle() {
        super.handle();

        if (result != null) {
            // the collected tariff names are not used any further
            String names = "";
            for (WS_ClientTariff tariff : result)
                names = names + tariff.name + "\n";
            // The event carries the list deserialized from the reply itself, in the order the
            // server sent it.
            App.getBus().post(new BusMethodOrdersGetTariffs(result));
        }
    }

    public static void request() {
        ServiceLocator.getWsConnector().sendRequest(new WSMethodOrdersGetTariffs$Request());
    }
}
