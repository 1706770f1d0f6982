package ru.aldera.hivetaxidriverapp.bus;

/**
 * The work activity switched to the screen at this menu position.
 */
public class BusWorkScreenChanged {
    public final int position;

    public BusWorkScreenChanged(int position) {
        this.position = position;
    }
}
