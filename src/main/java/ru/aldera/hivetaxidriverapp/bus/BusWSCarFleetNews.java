/*
 * Carries an ArrayList of WS_Article results through the bus; the reference is stored as passed.
 */
package ru.aldera.hivetaxidriverapp.bus;

import java.util.ArrayList;

import ru.aldera.hivetaxidriverapp.network.models.WS_Article;

/**
 * Class for BUS
 */
public class BusWSCarFleetNews {

    public BusWSCarFleetNews(ArrayList<WS_Article> result) {
        this.result = result;
    }

    public ArrayList<WS_Article> result;
}
