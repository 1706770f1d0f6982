/*
 * Applies a pushed call status to one order. The order is looked up by id across the whole order
 * list, its callStatus is overwritten, and a BusUpdateOrders event with that single id asks views
 * to refresh it. An id that is not in the list is ignored, and no event is posted.
 */
package ru.aldera.hivetaxidriverapp.network.methods;

import com.google.gson.annotations.SerializedName;

import java.util.HashSet;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateOrders;
import ru.aldera.hivetaxidriverapp.network.WSMessage;
import ru.aldera.hivetaxidriverapp.orders.TaxiOrder;

public class WSMethodCallStatus extends WSMessage {

    @SerializedName("params")
    WSMethodCallStatus$CallStatus params;

    @Override
    public void handle() {
        super.handle();
        TaxiOrder order = ServiceLocator.getStore().orderList.findOrderById(params.orderId);
        if (order != null) {
            order.callStatus = params.status;
            // A set is built because BusUpdateOrders takes a set of ids; here it holds one.
            HashSet<Long> orderIdsSet = new HashSet<>();
            orderIdsSet.add(params.orderId);
            App.getBus().post(new BusUpdateOrders(orderIdsSet));
        }
    }
}
