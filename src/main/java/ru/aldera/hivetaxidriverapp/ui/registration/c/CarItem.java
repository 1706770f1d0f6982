package ru.aldera.hivetaxidriverapp.ui.registration.c;

import com.google.gson.annotations.SerializedName;

/**
 * A car model offered in the registration.
 */
public class CarItem {
    @SerializedName("name")
    public String name;

}
