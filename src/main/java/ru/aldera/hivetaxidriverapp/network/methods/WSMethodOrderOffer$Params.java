package ru.aldera.hivetaxidriverapp.network.methods;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.network.models.WS_Order;

/**
 * An order offered to the driver, the offer id to answer with, and how long the offer lasts in
 * seconds.
 */
class WSMethodOrderOffer$Params {
    @SerializedName("order")
    WS_Order order;
    @SerializedName("offerId")
    String offerId;
    @SerializedName("ttl")
    int ttl;
}
