/*
 * Gson model of an order as the server sends it. It carries status, client, route, contact, costs,
 * preorder timing, payment and loyalty data, notification states and action history. getServerCost
 * reads the total from the nested tariff check, and getDistanceToStart scales the distance field.
 */
package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class WS_Order {
    @SerializedName("id")
    public long id;

    @SerializedName("status")
    public Integer status;

    @SerializedName("client")
    public WS_Client client;

    @SerializedName("time")
    public String time;

    @SerializedName("preorder")
    public Boolean preorder;

    @SerializedName("driverCost")
    public Float driverCost;

    @SerializedName("distance")
    public Float distance;

    @SerializedName("driverConfirmPreorderMinutes")
    public Long driverConfirmPreorderMinutes;

    @SerializedName("driverBeginConfirmPreorderMinutes")
    public Long driverBeginConfirmPreorderMinutes;

    @SerializedName("driverBeingLateStartTime")
    public String driverBeingLateStartTime;

    @SerializedName("route")
    public WS_Route route;

    @SerializedName("contact")
    public WS_Contact contact;

    @SerializedName("carOptions")
    public List<WS_TariffOption> carOptions;

    @SerializedName("parameters")
    public WS_OrderParameters parameters;

    @SerializedName("indicateDt")
    public String indicateDt;

    @SerializedName("departmentId")
    public Long departmentId;

    @SerializedName("paymentType")
    public String paymentType;

    @SerializedName("costModifier")
    public ModifierValue costModifier;

    @SerializedName("loyaltyProgram")
    public LoyaltyProgramDataDTO loyaltyProgram;

    @SerializedName("sourceId")
    public Integer sourceId;

    @SerializedName("messageState")
    public WS_NotificationStatus messageState;

    @SerializedName("callState")
    public WS_NotificationStatus callState;

    @SerializedName("history")
    public ArrayList<WS_OrderAction> history;

    @SerializedName("lastChangeStatusDt")
    public String lastChangeStatusDt;

    @SerializedName("driverTariff")
    public DriverTariff driverTariff;

    @SerializedName("routeModificationAllowed")
    public Boolean routeModificationAllowed;

    /**
     * Walks parameters, then check, then total, and a null at any step gives 0. The float is
     * truncated toward zero, so a total of 249.9 returns 249.
     */
    public int getServerCost() {
        WS_TariffCheck check = this.parameters != null ? this.parameters.check : null;
        return check != null && check.total != null ? (int) check.total.floatValue() : 0;
    }

    /**
     * Divides distance by 1000, so 2500 gives 2.5. A null distance gives 1.0E6 instead.
     */
    public float getDistanceToStart() {
        return this.distance != null ? this.distance / 1000.0F : 1.0E6F;
    }

    /**
     * Nested Gson model of the tariff attached to the order: type, fixed amount and percent, each
     * nullable, plus a separate undefined flag.
     */
    public static class DriverTariff {
        @SerializedName("id")
        public long id;

        @SerializedName("type")
        public String type;

        @SerializedName("fixed")
        public Float fixed;

        @SerializedName("percent")
        public Float percent;

        @SerializedName("undefined")
        public Boolean undefined;
    }
}
