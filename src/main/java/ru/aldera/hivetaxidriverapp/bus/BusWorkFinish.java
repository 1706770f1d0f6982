/*
 * Empty marker event; subscribers react to its type alone, since it carries no data.
 */
package ru.aldera.hivetaxidriverapp.bus;

public class BusWorkFinish {

    public BusWorkFinish() {
    }
}
