package ru.aldera.hivetaxidriverapp.network.methods;

import com.google.gson.annotations.SerializedName;

/**
 * Shift counters: drivers on shift and drivers on an order.
 */
class WSMethodOnShiftCountsChange$Params {
    @SerializedName("onShift")
    int onShift;
    @SerializedName("onOrder")
    int onOrder;
}
