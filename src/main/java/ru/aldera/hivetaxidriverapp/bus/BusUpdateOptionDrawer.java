package ru.aldera.hivetaxidriverapp.bus;

/**
 * The right menu should be refreshed.
 */
public class BusUpdateOptionDrawer {
}
