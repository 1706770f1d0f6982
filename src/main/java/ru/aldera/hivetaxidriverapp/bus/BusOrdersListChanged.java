package ru.aldera.hivetaxidriverapp.bus;

/**
 * Orders were added to or removed from a list.
 */
public class BusOrdersListChanged {
}
