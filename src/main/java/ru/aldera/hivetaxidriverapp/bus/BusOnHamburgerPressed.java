package ru.aldera.hivetaxidriverapp.bus;

/**
 * The menu button was pressed, so the left menu opens.
 */
public class BusOnHamburgerPressed {
}
