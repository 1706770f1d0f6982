/*
 * Outcomes of an order's nearest-address lookup: a result, unavailable, or location missing.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

public interface OrderResultListener {
    void onResult(long orderId, boolean takeToWork,String address);

    void onUnavailable();

    void onLocationMissing();
}
