package ru.aldera.hivetaxidriverapp.bus;

/**
 * Removes the route point at this position from the address list.
 */
public class BusRemoveItemAddList {
    public final int position;

    public BusRemoveItemAddList(int position) {
        this.position = position;
    }
}
