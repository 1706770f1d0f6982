/*
 * Runs one fare calculation for an order on its own thread at the app's last location time.
 * TripMeter.startSession starts it and drops the returned fare.
 */
package ru.aldera.hivetaxidriverapp.tariff;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.orders.TaxiOrder;

class CalculateThread extends Thread {
    final TripMeter owner;
    final TaxiOrder source;

    CalculateThread(TripMeter owner, TaxiOrder source) {
        this.owner = owner;
        this.source = source;
    }

    @Override
    public void run() {
        owner.calculateFareAt(source, App.instance.getLastLocationTime());
    }
}
