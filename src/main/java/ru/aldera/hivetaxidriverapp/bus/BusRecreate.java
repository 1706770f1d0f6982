package ru.aldera.hivetaxidriverapp.bus;

/**
 * The day/night theme changed, so the screen is rebuilt.
 */
public class BusRecreate {
}
