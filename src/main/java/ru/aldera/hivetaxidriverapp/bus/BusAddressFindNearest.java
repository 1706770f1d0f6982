package ru.aldera.hivetaxidriverapp.bus;

import java.util.List;

import ru.aldera.hivetaxidriverapp.network.models.WS_Address;

/**
 * Reply to a nearest-address request; the list is null when the server sent none.
 */
public class BusAddressFindNearest {
    public final List<WS_Address> result;

    public BusAddressFindNearest(List<WS_Address> result) {
        this.result = result;
    }
}
