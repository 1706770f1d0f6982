package ru.aldera.hivetaxidriverapp.bus;

/**
 * Closing all activities and finish app
 */
public class BusCloseApp {

    /**
     * Carries no data. Posting the event is the whole signal.
     */
    public BusCloseApp() {
    }
}
