/*
 * Contract for an object that supplies address text and accepts a WS_Address.
 */
package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import ru.aldera.hivetaxidriverapp.network.models.WS_Address;

public interface AddressSelector {
	String getAddressText();
	void setAddress(WS_Address address);
}
