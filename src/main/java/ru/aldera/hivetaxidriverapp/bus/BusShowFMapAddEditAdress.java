package ru.aldera.hivetaxidriverapp.bus;

/**
 * Opens the map to pick a new route point.
 */
public class BusShowFMapAddEditAdress {
}
