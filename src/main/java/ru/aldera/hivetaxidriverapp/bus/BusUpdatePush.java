package ru.aldera.hivetaxidriverapp.bus;

/**
 * Message for bus
 */
public class BusUpdatePush {
    /**
     * Posted after every push insert, delete or read mark, even when the database step failed.
     */
    public BusUpdatePush() {
    }
}
