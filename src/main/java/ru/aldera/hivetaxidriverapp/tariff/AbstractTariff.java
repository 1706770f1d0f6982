/*
 * Base type for Gson-mapped tariffs that share id, name and version. parseTariff builds a concrete
 * tariff from a type tag and JSON, recognising only "classic" (null otherwise), and passes the
 * result through applyDefaults.
 */
package ru.aldera.hivetaxidriverapp.tariff;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public abstract class AbstractTariff {
    @SerializedName("a1002")
    public int tariffId;

    @SerializedName("a1003")
    public String name;

    @SerializedName("a1004")
    public Integer version;

    public static AbstractTariff parseTariff(String type, String json) {
        if (type.equals("classic")) {
            ClassicTariff старый = new Gson().fromJson(json, ClassicTariff.class);
            return старый.applyDefaults();
        } else
            return null;
    }

    public abstract TariffEngine createEngine();

    public abstract String getType();
}
