package ru.aldera.hivetaxidriverapp.bus;

/**
 * The balance in the store was updated.
 */
public class BusDriverBalanceChanged {
}
