/*
 * Turns a pushed order offer into an offered order on screen. The order from params is merged into
 * the order list as group 3 with saving on. If the list returns an order, that order gets the
 * offer id, an expiry time and the milliseconds left, and ActivityWork is started with action
 * SHOW_OFFER_ORDER and the order id as an extra.
 */
package ru.aldera.hivetaxidriverapp.network.methods;

import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.network.WSMessage;
import ru.aldera.hivetaxidriverapp.network.models.WS_Order;
import ru.aldera.hivetaxidriverapp.orders.TaxiOrder;
import ru.aldera.hivetaxidriverapp.ui.ActivityWork;

public class WSMethodOrderOffer extends WSMessage {
    @SerializedName("params")
    WSMethodOrderOffer$Params params;

    @Override
    public void handle() {
        super.handle();
        WS_Order orderParams = this.params.order;
        Log.d("jhjhjhjhjh", "Offer=" + new Gson().toJson(orderParams));
        // A null result means the list returned no order; then nothing is set and no screen opens.
        TaxiOrder order = ServiceLocator.getStore().orderList.updateOrder(orderParams, 3, true);
        if (order != null) {
            order.offerId = this.params.offerId;
            // offerExpiryTime holds the offer's expiry time and offerMillisLeft the milliseconds left. For
            // example, an expiry 15000 ms after the current time gives 15000.
            order.offerExpiryTime = ServiceLocator.getStore().config.getTimeAfter(this.params.ttl).getMillis();
            order.offerMillisLeft = (int) (order.offerExpiryTime - ServiceLocator.getStore().config.getServerTime());
            Intent intent = new Intent(App.instance, ActivityWork.class);
            intent.setAction("SHOW_OFFER_ORDER");
            intent.putExtra("orderId", order.orderId);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // NEW_TASK is needed because the start comes from the application context, not from an
            // activity; CLEAR_TOP reuses an ActivityWork already in the task instead of stacking a
            // new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            App.instance.startActivity(intent);
        }
    }
}
