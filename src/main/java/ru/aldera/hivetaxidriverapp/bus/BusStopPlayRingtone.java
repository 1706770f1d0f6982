package ru.aldera.hivetaxidriverapp.bus;

/**
 * A ringtone with this index started, to be stopped after a while.
 */
public class BusStopPlayRingtone {
    public final int key;

    public BusStopPlayRingtone(int key) {
        this.key = key;
    }
}
