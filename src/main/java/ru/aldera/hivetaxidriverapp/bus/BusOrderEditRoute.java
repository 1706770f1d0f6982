package ru.aldera.hivetaxidriverapp.bus;

/**
 * Reply to a route change; status is true when it succeeded.
 */
public class BusOrderEditRoute {
    public final boolean status;

    public BusOrderEditRoute(boolean status) {
        this.status = status;
    }
}
