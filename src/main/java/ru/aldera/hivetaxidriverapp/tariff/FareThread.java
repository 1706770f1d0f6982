/*
 * Applies a tariff change on a background thread at the last location time. The cast means the
 * tariff must be a ClassicTariff.
 */
package ru.aldera.hivetaxidriverapp.tariff;

import ru.aldera.hivetaxidriverapp.App;

class FareThread extends Thread {
    final TripMeter owner;
    final AbstractTariff fare;

    FareThread(TripMeter owner, AbstractTariff fare) {
        this.owner = owner;
        this.fare = fare;
    }

    @Override
    public void run() {
        owner.changeTariff((ClassicTariff) fare, App.instance.getLastLocationTime());
    }
}
