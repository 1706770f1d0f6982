/*
 * Requests the geometries of a tariff and stores the returned list in the store's tariff cache.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.network.models.geometry.WS_GeometryRequestResult;

public class WSTariffGetGeometry extends WSMessage {

    @SerializedName("result")
    public List<WS_GeometryRequestResult> result;

    public static void request(long tariffId) {
        ServiceLocator.getWsConnector().sendRequest(new WSTariffGetGeometry$Request(tariffId));
    }

    @Override
    public void handle() {
        super.handle();
        // Without an error the result is stored as received, even when it is null.
        if (error==null) {
            ServiceLocator.getStore().tariffCache.setGeometries(result);
        }
    }
}
