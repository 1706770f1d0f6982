/*
 * Gson model of one tariff option with an id, a name, an on/off state and an optional mutable
 * flag.
 */
package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

public class WS_ClientTariffOption {
    @SerializedName("id")
    public long id;

    /**
     * Boxed so that an absent value stays null, unlike state, which reads as false when the key is
     * missing.
     */
    @SerializedName("mutable")
    public Boolean mutable;

    @SerializedName("state")
    public boolean state;

    @SerializedName("name")
    public String name;

    public WS_ClientTariffOption() {
    }

    public WS_ClientTariffOption(long id, String name, boolean state, Boolean mutable) {
        this.id = id;
        this.mutable = mutable;
        this.state = state;
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
