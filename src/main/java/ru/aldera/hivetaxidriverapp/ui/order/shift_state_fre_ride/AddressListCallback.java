/*
 * Contract for reading and setting one selected index in an address list.
 */
package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

public interface AddressListCallback {

    void setSelectedIndex(int ind);

    int getSelectedIndex();

}
