package ru.aldera.hivetaxidriverapp.bus;

/**
 * Reply to a car option change.
 */
public class BusCarOptionUpdated {
    public final boolean isError;

    public BusCarOptionUpdated(boolean isError) {
        this.isError = isError;
    }
}
