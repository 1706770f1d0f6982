/*
 * Gson model carrying an order's loyalty discount as a VariableAmount under the "discount" key.
 */
package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

public class LoyaltyProgramDataDTO {
    @SerializedName("discount")
    public VariableAmount discount;
}
