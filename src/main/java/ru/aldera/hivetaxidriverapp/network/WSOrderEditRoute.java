/*
 * Sends a new address list for an order's route; any reply hides progress, lets the base class
 * handle it, and then posts whether the edit succeeded, judged by error being null.
 */
package ru.aldera.hivetaxidriverapp.network;

import android.util.Log;

import com.google.gson.Gson;

import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;
import ru.aldera.hivetaxidriverapp.bus.BusOrderEditRoute;
import ru.aldera.hivetaxidriverapp.network.models.WS_Address;

public class WSOrderEditRoute extends WSMessage {
    static long requestedOrderId = 0;

    public static void request(long orderId, List<WS_Address> addressList) {
        // Logs the whole address list as JSON at debug level before sending.
        Log.d("hghgb", "routeModern = " +new Gson().toJson(addressList));
        requestedOrderId = orderId;
        ServiceLocator.getWsConnector().sendRequest(new WSOrderEditRoute$Request(orderId, addressList));
    }

    @Override
    public void handle() {
        App.getBus().post(new BusHideProgress());
        super.handle();
        App.getBus().post(new BusOrderEditRoute(error == null));
    }
}
