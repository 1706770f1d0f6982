package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

/**
 * An order cost modifier: type "add" adds value, "multiply" multiplies the cost by value.
 */
public class ModifierValue {
    @SerializedName("type")
    public String type;

    @SerializedName("value")
    public float value;
}
