/*
 * Holds the registration data that Gson serializes, each field under the JSON name in its
 * annotation, with car nested as its own object. The constructor fills every field from its
 * arguments except depId, which it copies from ServerConfig.clientId.
 */
package ru.aldera.hivetaxidriverapp.ui.registration.b;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.ServerConfig;

public class RegistrationForm {

    @SerializedName("depId")
    public Long depId;

    @SerializedName("lastName")
    public String lastName;

    @SerializedName("firstName")
    public String firstName;

    @SerializedName("middleName")
    public String middleName;

    @SerializedName("gender")
    public int gender;

    @SerializedName("birthDate")
    public String birthDate;

    @SerializedName("phone")
    public String phone;

    @SerializedName("car")
    public CarInfo car;

    @SerializedName("residence")
    public String residence;

    public RegistrationForm(String lastName, String firstName, String middleName, int gender, String birthDate, String phone, CarInfo car, String residence) {
        this.lastName = lastName;
        this.firstName = firstName;
        this.middleName = middleName;
        this.gender = gender;
        this.birthDate = birthDate;
        this.phone = phone;
        this.car = car;
        this.residence = residence;
        // depId takes clientId's value at the moment the form is built; no argument sets it.
        this.depId = ServerConfig.clientId;
    }
}
