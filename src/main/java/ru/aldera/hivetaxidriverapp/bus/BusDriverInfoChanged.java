package ru.aldera.hivetaxidriverapp.bus;

/**
 * The driver's shift, car or call sign in the store changed.
 */
public class BusDriverInfoChanged {
}
