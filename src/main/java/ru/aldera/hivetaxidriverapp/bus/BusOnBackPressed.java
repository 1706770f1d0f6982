package ru.aldera.hivetaxidriverapp.bus;

/**
 * A screen asks the work activity to go back.
 */
public class BusOnBackPressed {
}
