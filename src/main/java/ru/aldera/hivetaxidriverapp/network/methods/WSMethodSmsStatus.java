/*
 * Applies a pushed SMS status to one order. The order is found by id across the order list, its
 * messageStatus is overwritten, and BusUpdateOrders with that single id asks views to refresh it.
 * An id not in the list is ignored.
 */
package ru.aldera.hivetaxidriverapp.network.methods;

import com.google.gson.annotations.SerializedName;

import java.util.HashSet;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateOrders;
import ru.aldera.hivetaxidriverapp.network.WSMessage;
import ru.aldera.hivetaxidriverapp.orders.TaxiOrder;

public class WSMethodSmsStatus extends WSMessage {

    @SerializedName("params")
    WSMethodSmsStatus$SmsStatus params;

    @Override
    public void handle() {
        super.handle();
        TaxiOrder order = ServiceLocator.getStore().orderList.findOrderById(params.orderId);
        if (order != null) {
            order.messageStatus = params.status;
            // A set is built because BusUpdateOrders takes a set of ids; here it holds one.
            HashSet<Long> orderIdsSet = new HashSet<>();
            orderIdsSet.add(params.orderId);
            App.getBus().post(new BusUpdateOrders(orderIdsSet));
        }
    }
}
