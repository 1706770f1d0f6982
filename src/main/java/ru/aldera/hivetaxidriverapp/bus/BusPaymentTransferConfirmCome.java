package ru.aldera.hivetaxidriverapp.bus;

/**
 * The money transfer was confirmed.
 */
public class BusPaymentTransferConfirmCome {
}
