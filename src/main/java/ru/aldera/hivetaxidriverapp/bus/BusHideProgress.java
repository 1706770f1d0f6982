package ru.aldera.hivetaxidriverapp.bus;

/**
 * A request ended, so a shown progress indicator can be hidden.
 */
public class BusHideProgress {
}
