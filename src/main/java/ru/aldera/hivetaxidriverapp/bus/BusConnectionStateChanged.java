package ru.aldera.hivetaxidriverapp.bus;

/**
 * The socket moved to another connection state (WSConnector.STATE_*).
 */
public class BusConnectionStateChanged {
    public final int connectionState;

    public BusConnectionStateChanged(int connectionState) {
        this.connectionState = connectionState;
    }
}
