package ru.aldera.hivetaxidriverapp.ui.registration.b;

import com.google.gson.annotations.SerializedName;

/**
 * The car block of the registration form.
 */
public class CarInfo {

    @SerializedName("model")
    public String model;

    @SerializedName("color")
    public String color;

    @SerializedName("regNumber")
    public String regNumber;

    /**
     * Id of the plate number format regNumber was typed in.
     */
    @SerializedName("regNumberMaskId")
    public long regNumberMaskId;

    public CarInfo(String model, String color) {
        this.model = model;
        this.color = color;
    }
}
