package ru.aldera.hivetaxidriverapp.bus;

/**
 * The session could not load its configuration.
 */
public class BusErrorFatal {
}
