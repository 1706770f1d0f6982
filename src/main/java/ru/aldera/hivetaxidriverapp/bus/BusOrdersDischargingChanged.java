package ru.aldera.hivetaxidriverapp.bus;

/**
 * The server answered a discharging change.
 */
public class BusOrdersDischargingChanged {
}
