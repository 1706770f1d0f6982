package ru.aldera.hivetaxidriverapp.bus;

/**
 * Message for bus
 */
public class BusUPDSeconds {
    /**
     * Has no fields, so subscribers react to the event type alone.
     */
    public BusUPDSeconds() {
    }
}
