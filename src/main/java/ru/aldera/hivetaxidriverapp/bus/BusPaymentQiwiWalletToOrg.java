package ru.aldera.hivetaxidriverapp.bus;

/**
 * The Qiwi wallet payment to the organization was accepted.
 */
public class BusPaymentQiwiWalletToOrg {
}
