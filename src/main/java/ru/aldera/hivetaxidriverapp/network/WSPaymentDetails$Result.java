package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.network.models.WS_Order;

/**
 * Result of "Payment.details": the order the payment belongs to.
 */
class WSPaymentDetails$Result {
    @SerializedName("order")
    WS_Order order;
}
