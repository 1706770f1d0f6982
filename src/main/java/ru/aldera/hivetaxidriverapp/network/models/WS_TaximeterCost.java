package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

/**
 * What the taximeter charged: the minimum cost, the time charged (ISO-8601 duration such as
 * "PT90S") and its cost, the distance charged in metres and its cost.
 */
public class WS_TaximeterCost {
    @SerializedName("minCost")
    public BigDecimal minCost;
    @SerializedName("durationUnits")
    public String durationUnits;
    @SerializedName("durationCost")
    public BigDecimal durationCost;
    @SerializedName("distanceUnits")
    public int distanceUnits;
    @SerializedName("distanceCost")
    public BigDecimal distanceCost;
}
