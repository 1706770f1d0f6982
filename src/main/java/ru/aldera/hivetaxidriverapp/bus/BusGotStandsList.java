package ru.aldera.hivetaxidriverapp.bus;

import java.util.ArrayList;

import ru.aldera.hivetaxidriverapp.network.models.WS_TaxiStand;

/**
 * Reply with the list of taxi stands.
 */
public class BusGotStandsList {
    public final ArrayList<WS_TaxiStand> list;

    public BusGotStandsList(ArrayList<WS_TaxiStand> list) {
        this.list = list;
    }
}
