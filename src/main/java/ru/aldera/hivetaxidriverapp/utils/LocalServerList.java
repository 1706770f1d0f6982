package ru.aldera.hivetaxidriverapp.utils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Simple object used to convert list of local servers as JSON and back
 */
public class LocalServerList {

    public LocalServerList(SessionStorage owner) {
        this.owner = owner;
    }

    final transient SessionStorage owner;

    /**
     * The stored JSON uses the key "list", so renaming the field keeps saved data readable, but
     * changing this name does not.
     */
    @SerializedName("list")
    public ArrayList<String> serverList;
}
