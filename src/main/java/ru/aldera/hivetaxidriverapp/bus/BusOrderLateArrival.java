package ru.aldera.hivetaxidriverapp.bus;

/**
 * The late arrival was accepted by the server.
 */
public class BusOrderLateArrival {
}
