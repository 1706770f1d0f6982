package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

/**
 * Radar filter of an order view: radius null means no radius limit.
 */
class WSSetOrdersViewApply$Request$OrdersViewApply$Filter {
    @SerializedName("radius")
    Integer radius;
    @SerializedName("minOrderCost")
    int minOrderCost;

    WSSetOrdersViewApply$Request$OrdersViewApply$Filter(Integer radius, int minOrderCost) {
        this.radius = radius;
        this.minOrderCost = minOrderCost;
    }
}
