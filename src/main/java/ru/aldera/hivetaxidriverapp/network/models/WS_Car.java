/*
 * Gson model of a driver's car: brand, model names, registration number and its list of car
 * options.
 */
package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WS_Car {
    @SerializedName("id")
    public long id;
    @SerializedName("brandName")
    public String brandName;
    @SerializedName("modelName")
    public String modelName;
    @SerializedName("modelShortName")
    public String modelShortName;

    @SerializedName("regnum")
    public String regnum;

    @SerializedName("optionList")
    public List<WS_CarOption> optionList;

    /**
     * Counts options whose state is true and whose mutable flag is not false, and a null list
     * gives 0. For example, the options (true, null), (true, false) and (false, true), read as
     * (state, mutable), count as 1.
     */
    public int getCountCheckedOptions() {
        int count = 0;
        if (optionList != null) {
            for (WS_CarOption option : optionList) {
                // Если параметр mutable не задействован, считать его изменяемым
                boolean mutable = option.mutable == null ? true : option.mutable;
                if (option.state && mutable) {
                    count++;
                }
            }
        }
        return count;
    }
}
