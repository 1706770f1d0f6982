package ru.aldera.hivetaxidriverapp.bus;

/**
 * The options button was pressed, so the right menu opens.
 */
public class BusOnOptionButtonPressed {
}
