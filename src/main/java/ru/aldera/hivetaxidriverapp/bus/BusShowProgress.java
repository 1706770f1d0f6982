package ru.aldera.hivetaxidriverapp.bus;

/**
 * A request was sent, so a progress indicator should be shown.
 */
public class BusShowProgress {
}
