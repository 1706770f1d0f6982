package ru.aldera.hivetaxidriverapp.bus;

/**
 * Class for BUS
 */


public class BusPushLeft {
    /**
     * Has no fields, so subscribers react to the event type alone.
     */
    public BusPushLeft() {
    }
}
