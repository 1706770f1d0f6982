package ru.aldera.hivetaxidriverapp.network.methods;

import com.google.gson.annotations.SerializedName;

/**
 * New call status of an order.
 */
class WSMethodCallStatus$CallStatus {
    @SerializedName("orderId")
    long orderId;
    @SerializedName("status")
    int status;
}
