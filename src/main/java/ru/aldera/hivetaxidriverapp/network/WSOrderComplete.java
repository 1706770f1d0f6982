/*
 * Sends an order completion and handles its reply: request remembers the order id, marks the
 * stored order pending, sends the request and ends the order's track; an error-free reply then
 * posts a "complete" status result for that id and asks for the account balance.
 */
package ru.aldera.hivetaxidriverapp.network;

import java.math.BigDecimal;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateOrderStatusResult;
import ru.aldera.hivetaxidriverapp.orders.TaxiOrder;
import ru.aldera.hivetaxidriverapp.tariff.Fare;

public class WSOrderComplete extends WSMessage {
    /**
     * Shared by all instances and overwritten by each request, so a reply reports the id of the
     * latest completion sent.
     */
    private static long id; // it will be when come result of request

    @Override
    public void handle() {
        App.getBus().post(new BusHideProgress());
        super.handle();
        if (error == null) {
            App.getBus().post(new BusUpdateOrderStatusResult("complete", id));
            WSAccountGetBalance.request();
        }
    }

    public static void request(long id, Fare fare, Fare contractorFare, BigDecimal costCorrection) {
        WSOrderComplete.id = id;
        TaxiOrder order = ServiceLocator.getStore().orderList.findOrderById(id);
        if (order != null) order.pending = true;
        ServiceLocator.getWsConnector().sendRequest(new WSOrderComplete$Request(id, fare, contractorFare, costCorrection));
        // The track manager is told right after sending, before the server has answered.
        ServiceLocator.getTrackManager().finishTrack(id);
    }
}
