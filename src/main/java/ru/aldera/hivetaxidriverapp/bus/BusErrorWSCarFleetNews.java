/*
 * Carries one error message string through the bus, stored as given.
 */
package ru.aldera.hivetaxidriverapp.bus;

/**
 * Class for BUS
 */
public class BusErrorWSCarFleetNews {
    public String message;

    public BusErrorWSCarFleetNews(String message) {
        this.message = message;
    }
}
