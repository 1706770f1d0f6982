/*
 * Gson-mapped reply of Session.auth: the nested Employee and Shift classes are filled from the
 * JSON objects of those names, and the two lists from arrays of the department and contact models.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.aldera.hivetaxidriverapp.network.models.WS_Contact;
import ru.aldera.hivetaxidriverapp.network.models.WS_DriverDeparmentDto;

/**
 * Result of "Session.auth": the driver, the organization, the current shift (null when there is
 * none), the departments with their cars and the driver's contacts.
 */
class WSSessionAuth2$Result {
    @SerializedName("employee")
    Employee employee;
    @SerializedName("organization")
    String organization;
    @SerializedName("shift")
    Shift shift;
    @SerializedName("departments")
    List<WS_DriverDeparmentDto> departments;
    @SerializedName("contacts")
    List<WS_Contact> contacts;

    static class Employee {
        @SerializedName("id")
        long id;
        @SerializedName("fullName")
        String fullName;
        @SerializedName("firstName")
        String firstName;
        @SerializedName("middleName")
        String middleName;
        @SerializedName("lastName")
        String lastName;
        /**
         * A raw int code, read as 0 when the key is missing.
         */
        @SerializedName("gender")
        int gender;
    }

    static class Shift {
        @SerializedName("status")
        int status;
        /**
         * Primitive fields read 0 when the key is absent, so a missing carId cannot be told apart
         * from an id of 0.
         */
        @SerializedName("carId")
        long carId;
        /**
         * A String here, like the per-department callSign in WS_DriverDeparmentDto.
         */
        @SerializedName("callSign")
        String callSign;
    }
}
