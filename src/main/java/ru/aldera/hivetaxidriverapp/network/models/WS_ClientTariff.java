/*
 * Gson model of a client tariff: its id, its name, and the list of WS_ClientTariffOption entries
 * it carries.
 */
package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WS_ClientTariff {
    @SerializedName("id")
    public long id;

    @SerializedName("name")
    public String name;

    @SerializedName("options")
    public List<WS_ClientTariffOption> options;

    public String getName() {
        return name;
    }
}
