/*
 * Gson maps the order's price block: cost is a primitive and reads 0 when absent, while the boxed
 * fields stay null when the server leaves them out.
 */
package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

/**
 * Price parameters of an order.
 */
public class WS_OrderParameters {
    @SerializedName("cost")
    public float cost;

    @SerializedName("comment")
    public String comment;

    @SerializedName("costCorrection")
    public Float costCorrection;

    /**
     * The same WS_TariffCheck type that Order.reestimate returns as checkInfo.
     */
    @SerializedName("check")
    public WS_TariffCheck check;

    @SerializedName("enabledVoiceNotification")
    public Boolean enabledVoiceNotification;

    @SerializedName("enabledSmsNotification")
    public Boolean enabledSmsNotification;

    @SerializedName("tariff")
    public WS_Tariff tariff;

    @SerializedName("payWithBonuses")
    public Float payWithBonuses;
}
