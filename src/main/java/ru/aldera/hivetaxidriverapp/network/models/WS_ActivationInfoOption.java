/*
 * Gson wrapper that reads an activation record from the "plan" key of a JSON object.
 */
package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

public class WS_ActivationInfoOption {
    @SerializedName("plan")
    public WS_ActivationInfo plan;
}
