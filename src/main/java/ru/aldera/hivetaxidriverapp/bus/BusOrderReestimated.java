/*
 * Carries a TaxiOrder through the bus together with an onlyIdle flag and two Fare values, theRide
 * and rideCont, all assigned once by the constructor and left public.
 */
package ru.aldera.hivetaxidriverapp.bus;

import ru.aldera.hivetaxidriverapp.orders.TaxiOrder;
import ru.aldera.hivetaxidriverapp.tariff.Fare;

/**
 * Class for BUS
 */


public class BusOrderReestimated {
    public TaxiOrder order;
    public boolean onlyIdle;
    public Fare theRide;
    public Fare rideCont;


    public BusOrderReestimated(TaxiOrder order, boolean onlyIdle, Fare theRide, Fare rideCont) {
        this.order = order;
        this.onlyIdle = onlyIdle;
        this.theRide = theRide;
        this.rideCont = rideCont;
    }
}
