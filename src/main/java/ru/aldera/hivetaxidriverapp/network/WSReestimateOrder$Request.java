/*
 * Sends the reestimate params as method "Order.reestimate", version "2.1", and names
 * WSReestimateOrder as the class for the reply.
 */
package ru.aldera.hivetaxidriverapp.network;

import ru.aldera.hivetaxidriverapp.tariff.Fare;

public class WSReestimateOrder$Request extends WSRequest {
    public WSReestimateOrder$Request(long orderId, Fare fare, Fare farecont) {
        super("Order.reestimate", "2.1");
        params = new WSReestimateOrder$Request$AParams(orderId,fare, farecont);
    }

    @Override
    public Class getHandlerClass() {
        return WSReestimateOrder.class;
    }
}
