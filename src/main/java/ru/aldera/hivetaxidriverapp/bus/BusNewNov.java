package ru.aldera.hivetaxidriverapp.bus;

/**
 * Messages for bus
 */
public class BusNewNov {

    /**
     * Has no fields, so subscribers react to the event type alone.
     */
    public BusNewNov() {
    }
}
