/*
 * Carries a list of WS_Address results through the event bus; the list reference is stored as
 * passed.
 */
package ru.aldera.hivetaxidriverapp.bus;

import java.util.List;

import ru.aldera.hivetaxidriverapp.network.models.WS_Address;

public class BusAddressFindAddress {
    public List<WS_Address> result;

    public BusAddressFindAddress(List<WS_Address> result) {
        this.result = result;
    }
}
