package ru.aldera.hivetaxidriverapp.bus;

/**
 * The driver's position at a taxi stand changed.
 */
public class BusStandsPositionChanged {
}
