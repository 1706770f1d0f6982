/*
 * Hands one bus-delivered GPS location to TripMeter.addLocation on its own thread, so the
 * subscriber does not wait for the meter's lock.
 */
package ru.aldera.hivetaxidriverapp.tariff;

import ru.aldera.hivetaxidriverapp.bus.BusGPSLocation;

class LocationThread extends Thread {
    final TripMeter owner;
    final BusGPSLocation location;

    LocationThread(TripMeter owner, BusGPSLocation location) {
        this.owner = owner;
        this.location = location;
    }

    @Override
    public void run() {
        owner.addLocation(location.location);
    }
}
