package ru.aldera.hivetaxidriverapp.bus;

/**
 * The server answered a free-ride order submit.
 */
public class BusOrdersSubmit {
}
