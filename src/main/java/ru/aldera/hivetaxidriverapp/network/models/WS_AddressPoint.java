/*
 * Gson model of the geographic point behind an address. It holds GeoJSON coordinates, an alias, an
 * external name, type data, and two strings, name and info, that contain JSON of their own.
 * getHouseName and getInfo parse those nested strings into HouseName and Info on every call.
 * getResourseIconAddr maps aliasTypeId to a drawable.
 */
package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.hivetaxi.driver.clubua.R;

import ru.aldera.hivetaxidriverapp.utils.QuickIconMap;

public class WS_AddressPoint {
    @SerializedName("aliasTypeId")
    public Long aliasTypeId;
    @SerializedName("point")
    public GjPoint point;
    @SerializedName("id")
    public Long id;
    @SerializedName("name")
    public String name;
    @SerializedName("typeName")
    public String typeName;
    @SerializedName("alias")
    public String alias;
    @SerializedName("extName")
    public String extName;
    @SerializedName("info")
    public String info;

    public WS_AddressPoint(WS_AddressPoint.GjPoint point) {
        this.point = point;
    }

    public WS_AddressPoint() {
    }

    /**
     * Looks aliasTypeId up in QuickIconMap.iconsById. A null id, or one missing from the map,
     * falls back to the settlement icon.
     */
    public int getResourseIconAddr() {
        return this.aliasTypeId != null && QuickIconMap.iconsById.containsKey(this.aliasTypeId) ? QuickIconMap.iconsById.get(this.aliasTypeId) : R.drawable.quick_ic_21_settlement;
    }

    /**
     * Parses name with a new Gson instance on every call. Any parse exception is swallowed and
     * yields null, so callers must check for null.
     */
    public WS_AddressPoint.HouseName getHouseName() {
        WS_AddressPoint.HouseName infoclass = null;

        try {
            infoclass = new Gson().fromJson(this.name, WS_AddressPoint.HouseName.class);
        } catch (Exception e) {
        }

        return infoclass;
    }

    /**
     * Parses info the same way, giving porch, flat and comment, or null when parsing fails.
     */
    public WS_AddressPoint.Info getInfo() {
        WS_AddressPoint.Info infoclass = null;

        try {
            infoclass = new Gson().fromJson(this.info, WS_AddressPoint.Info.class);
        } catch (Exception e) {
        }

        return infoclass;
    }

    /**
     * A GeoJSON point: coordinates hold longitude first, then latitude.
     */
    public static class GjPoint {
        @SerializedName("coordinates")
        public float[] coordinates;

        public GjPoint(double lon, double lat) {
            // Narrows both doubles to float, which drops precision beyond about seven significant
            // digits.
            this.coordinates = new float[]{(float) lon, (float) lat};
        }
    }

    /**
     * House parts, parsed from the JSON held in name.
     */
    public static class HouseName {
        @SerializedName("viewHouse")
        public String viewHouse;
        @SerializedName("house")
        public String house;
        @SerializedName("housing")
        public String housing;
        @SerializedName("building")
        public String building;
        @SerializedName("lit")
        public String lit;
    }

    /**
     * Porch and flat, parsed from the JSON held in info.
     */
    public static class Info {
        @SerializedName("porch")
        public String porch;
        @SerializedName("flat")
        public String flat;
        @SerializedName("comment")
        public String comment;
    }
}
