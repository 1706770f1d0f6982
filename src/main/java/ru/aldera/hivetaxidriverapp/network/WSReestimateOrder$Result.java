package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.network.models.WS_TariffCheck;

/**
 * Result of "Order.reestimate": the recalculated check of the order.
 */
class WSReestimateOrder$Result {
    @SerializedName("checkInfo")
    WS_TariffCheck checkInfo;
}
