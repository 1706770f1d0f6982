package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

/**
 * One row of the payment report: its kind (e.g. "payment.driver_deposit"), ISO date and signed
 * sum.
 */
public class WS_ReportDriverPayments {
    @SerializedName("id")
    public long id;
    @SerializedName("acronym")
    public String acronym;
    @SerializedName("dt")
    public String dt;
    @SerializedName("sum")
    public float sum;
}
