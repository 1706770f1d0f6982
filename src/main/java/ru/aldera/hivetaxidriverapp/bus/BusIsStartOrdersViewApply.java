/*
 * Event carrying a single boolean status flag, set once by the constructor.
 */
package ru.aldera.hivetaxidriverapp.bus;

public class BusIsStartOrdersViewApply {

    public boolean status;

    public BusIsStartOrdersViewApply(boolean status) {
        this.status = status;
    }

}
