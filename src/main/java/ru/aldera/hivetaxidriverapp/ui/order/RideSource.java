package ru.aldera.hivetaxidriverapp.ui.order;

/**
 * The rows a route list adapter shows, in their current order; moveItem reorders them.
 */
public abstract class RideSource {
    public abstract int getCount();

    public abstract AddressItem getItem(int position);

    public abstract void moveItem(int fromPosition, int toPosition);
}
