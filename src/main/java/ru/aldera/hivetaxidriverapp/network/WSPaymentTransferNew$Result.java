package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

/**
 * Result of "Payment.transferNew": who receives the money, the amount, and the transfer id that
 * "Payment.transferConfirm" confirms.
 */
public class WSPaymentTransferNew$Result {
    @SerializedName("recipient")
    public Recipient recipient;
    @SerializedName("amount")
    public Float amount;
    @SerializedName("transferId")
    public String transferId;

    public static class Recipient {
        @SerializedName("name")
        public String name;
        @SerializedName("callsign")
        public long callsign;
    }
}
