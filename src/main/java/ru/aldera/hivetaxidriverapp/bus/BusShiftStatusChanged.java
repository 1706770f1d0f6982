package ru.aldera.hivetaxidriverapp.bus;

/**
 * The driver's shift status changed.
 */
public class BusShiftStatusChanged {
}
