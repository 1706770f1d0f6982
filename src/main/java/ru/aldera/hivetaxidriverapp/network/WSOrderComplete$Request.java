/*
 * Wraps the completion parameters into an "Order.complete" request at version "2.1" and names
 * WSOrderComplete as the class that handles its reply.
 */
package ru.aldera.hivetaxidriverapp.network;

import java.math.BigDecimal;

import ru.aldera.hivetaxidriverapp.tariff.Fare;

public class WSOrderComplete$Request extends WSRequest {
    public WSOrderComplete$Request(long id, Fare fare, Fare contractorFare, BigDecimal costCorrection) {
        super("Order.complete", "2.1");
        params = new WSOrderComplete$Request$RParams(id, fare, contractorFare, costCorrection);
    }

    @Override
    public Class getHandlerClass() {
        return WSOrderComplete.class;
    }
}
