package ru.aldera.hivetaxidriverapp.network.methods;

import com.google.gson.annotations.SerializedName;

/**
 * New SMS status of an order.
 */
class WSMethodSmsStatus$SmsStatus {
    @SerializedName("orderId")
    long orderId;
    @SerializedName("status")
    int status;
}
