/*
 * Request parameters for a wallet-to-organization payment; the amount text is parsed to a Float,
 * so text that is not a number throws NumberFormatException and null throws NullPointerException.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

public class WSPaymentQiwiWalletToOrg$Request$AParams extends WSRequest$Params {
    @SerializedName("phone")
    public String phone;
    @SerializedName("amount")
    public Float amount;

    public WSPaymentQiwiWalletToOrg$Request$AParams(String phone, String amount) {
        this.phone = phone;
        this.amount = Float.parseFloat(amount);
    }
}
