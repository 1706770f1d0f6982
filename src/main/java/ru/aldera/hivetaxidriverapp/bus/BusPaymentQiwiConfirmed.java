package ru.aldera.hivetaxidriverapp.bus;

/**
 * The Qiwi payment was confirmed.
 */
public class BusPaymentQiwiConfirmed {
}
