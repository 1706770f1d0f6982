/*
 * Gson model pairing a type string with a nullable float value; LoyaltyProgramDataDTO uses it for
 * its discount.
 */
package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

public class VariableAmount {
    @SerializedName("type")
    public String type;
    @SerializedName("value")
    public Float value;
}
