/*
 * A client's name and contact list, each WS_Contact holding a phone number.
 */
package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WS_Client {
    @SerializedName("name")
    public String name;

    @SerializedName("contacts")
    public List<WS_Contact> contacts;
}
