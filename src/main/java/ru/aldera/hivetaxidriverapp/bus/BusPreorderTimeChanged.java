package ru.aldera.hivetaxidriverapp.bus;

/**
 * The server moved the time of one of the driver's preorders.
 */
public class BusPreorderTimeChanged {
}
