package ru.aldera.hivetaxidriverapp.bus;

/**
 * Asks the work activity to show this text as a toast.
 */
public class BusShowToast {
    public final String text;

    public BusShowToast(String text) {
        this.text = text;
    }
}
