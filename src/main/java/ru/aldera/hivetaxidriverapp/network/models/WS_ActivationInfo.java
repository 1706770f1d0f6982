/*
 * Gson model of an activation record: its own id, plus the id and name of the driver plan it
 * refers to.
 */
package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

public class WS_ActivationInfo {
    @SerializedName("activationId")
    public String activationId;

    @SerializedName("driverPlanId")
    public String driverPlanId;

    @SerializedName("driverPlanName")
    public String driverPlanName;
}
