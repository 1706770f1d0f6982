/*
 * Serializable Gson model of a fare breakdown: a list of detail items, a total and a completeness
 * flag. Items are looked up by the numeric id that the DETAIL_ constants name. The sum helpers
 * split the items by their optional flag.
 */
package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class WS_TariffCheck implements Serializable {
    /**
     * Ids that findItem, and the getters built on it, compare against Item.id.
     */
    public static final int DETAIL_MINIMALKA = 1;
    public static final int DETAIL_DIST = 4;
    public static final int DETAIL_TIME = 5;
    public static final int DETAIL_IDLE = 6;
    public static final int DETAIL_PASS = 12;
    public static final int DETAIL_CORRECTION = 17;
    public static final int DETAIL_TRANSFER = 18;
    public static final int DETAIL_MIDDLE_POINT = 16;
    public static final int DETAIL_IDLE_BEFORE_SEAT = 21;
    public static final int DETAIL_ADDITIONAL = 22;

    @SerializedName("details")
    public List<Item> details;

    @SerializedName("total")
    public Float total;

    @SerializedName("complete")
    public Boolean complete;

    /**
     * Returns the first item with the given id, or null if none matches. details must be non-null,
     * because the loop dereferences it.
     */
    public WS_TariffCheck.Item findItem(int detailsIdId) {
        for (WS_TariffCheck.Item item : this.details) {
            if (item.id == detailsIdId) {
                return item;
            }
        }
        return null;

    }

    /**
     * Returns 0 when the id is absent, so a missing item and a zero-valued item look the same.
     */
    public float getItemValue(int detailsIdId) {
        WS_TariffCheck.Item item = findItem(detailsIdId);
        return item != null ? item.value : 0f;
    }

    /**
     * Returns 0 when the item is absent or its units are null.
     */
    public float getItemUnits(int detailsIdId) {
        WS_TariffCheck.Item item = this.findItem(detailsIdId);
        return item != null && item.units != null ? (float) item.units : 0f;
    }

    // Сумма всех позиций в Details
    public float getValuesSumm() {
        float result = 0;
        for (WS_TariffCheck.Item item : this.details) {
            result += item.value;
        }
        return result;
    }

    // Сумма optional полей
    public float getOptionalValuesSumm() {
        // A null optional counts as not optional, so this sum and getNonOptionalValuesSumm
        // together cover every item. For example, values 100 (optional true) and 50 (optional
        // null) give 100 here and 50 there.
        float result = 0;
        for (WS_TariffCheck.Item item : this.details) {
            result += (item.optional != null && item.optional) ? item.value : 0;
        }
        return result;
    }

    // Сумма не optional полей
    public float getNonOptionalValuesSumm() {
        float result = 0;
        for (WS_TariffCheck.Item item : this.details) {
            result += (item.optional != null && item.optional) ? 0 : item.value;
        }
        return result;
    }

    /**
     * A null complete flag reads as false.
     */
    public boolean isComplete() {
        return complete != null && complete.booleanValue();
    }

    /**
     * One line of the breakdown. value is a primitive and reads 0 when absent, while units and
     * optional stay null.
     */
    public class Item implements Serializable {
        @SerializedName("value")
        public float value;

        @SerializedName("units")
        public Float units;

        @SerializedName("detail")
        public String detail;

        @SerializedName("id")
        public int id;

        @SerializedName("optional")
        public Boolean optional;
    }
}
