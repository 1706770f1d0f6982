/*
 * request() keeps the order id and both fares in static fields and then sends the request.
 * handle() runs on the reply and reads those same statics. A newer request replaces them, so a
 * reply is always applied to the most recently requested order and fares.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;
import ru.aldera.hivetaxidriverapp.bus.BusOrderReestimated;
import ru.aldera.hivetaxidriverapp.orders.TaxiOrder;
import ru.aldera.hivetaxidriverapp.tariff.Fare;

public class WSReestimateOrder extends WSMessage {

    /**
     * These statics are shared between request() and handle(); they hold only one pending
     * reestimate at a time.
     */
    static long requestedOrderId = 0;
    static Fare theRide = null;
    static Fare rideCont = null;
    @SuppressWarnings("unused")
    @SerializedName("result")
    WSReestimateOrder$Result result;

    public static void request(long orderId, Fare fare, Fare farecont) {
        requestedOrderId = orderId;
        theRide = fare;
        rideCont = farecont;
        ServiceLocator.getWsConnector().sendRequest(new WSReestimateOrder$Request(orderId, theRide, rideCont));
    }

    @Override
    public void handle() {
        // The progress indicator is hidden before super.handle(), so it goes away on error replies
        // as well.
        App.getBus().post(new BusHideProgress());
        super.handle();
        if (result != null) {
            // The returned check goes to both the stored order and the ride, and both fares are
            // locked according to isMinimalkaOnly. The event is then posted with false as its
            // second argument.
            TaxiOrder order = ServiceLocator.getStore().orderList.findOrderById(requestedOrderId);
            order.tariffCheckAlt = result.checkInfo;
            theRide.finalCheck = result.checkInfo;
            theRide.locked = order.isMinimalkaOnly();
            if (rideCont != null) rideCont.locked = order.isMinimalkaOnly();
            App.getBus().post(new BusOrderReestimated(order, false, theRide, rideCont));
        }
    }
}
