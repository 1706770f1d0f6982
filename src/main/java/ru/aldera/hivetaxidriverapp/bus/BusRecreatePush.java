package ru.aldera.hivetaxidriverapp.bus;

/**
 * Message for bus
 */
public class BusRecreatePush {
    /**
     * Posted by GpsDatabaseHelper after a push is inserted or marked read.
     */
    public BusRecreatePush() {
    }
}
