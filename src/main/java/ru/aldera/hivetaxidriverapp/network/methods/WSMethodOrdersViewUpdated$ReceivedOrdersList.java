/*
 * Holds one order view delta filled from JSON: the view name, the orders added and updated, and
 * the ids of removed orders.
 */
package ru.aldera.hivetaxidriverapp.network.methods;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import ru.aldera.hivetaxidriverapp.network.models.WS_Order;

class WSMethodOrdersViewUpdated$ReceivedOrdersList {

    @SerializedName("added")
    ArrayList<WS_Order> added;

    @SerializedName("updated")
    ArrayList<WS_Order> updated;

    @SerializedName("removed")
    ArrayList<Long> removed;

    /**
     * WSMethodOrdersViewUpdated maps name to an order group: driver.preorders, driver.assigned, or
     * any other value for free orders.
     */
    @SerializedName("name")
    String name;

    private WSMethodOrdersViewUpdated$ReceivedOrdersList() {
    }
}
