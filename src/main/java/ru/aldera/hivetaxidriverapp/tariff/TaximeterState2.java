/*
 * Stores a tariff's type string together with its Gson JSON, so TaximeterManager can save them as
 * one string and later pass both to AbstractTariff.parseTariff.
 */
package ru.aldera.hivetaxidriverapp.tariff;

import com.google.gson.Gson;

public class TaximeterState2 {
    String type;
    String json;

    public TaximeterState2(AbstractTariff tariff) {
        type =tariff.getType();
        json = new Gson().toJson(tariff);
    }

    public static TaximeterState2 fromJson(String json) {
        return new Gson().fromJson(json, TaximeterState2.class);
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
