/*
 * Passes a tapped search result to the adapter's callback through setAddress; the address is fixed
 * when bindAddress builds the listener, and the view is ignored.
 */
package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import android.view.View;

import ru.aldera.hivetaxidriverapp.network.models.WS_Address;

class AddressClickListener implements View.OnClickListener {
	final MAdressAdapter adapter;
	final WS_Address address;

	AddressClickListener (MAdressAdapter adapter, WS_Address address) {
		this.adapter = adapter;
		this.address = address;
	}

	@Override public void onClick (View v) {
		adapter.callback.setAddress(address);
	}
}
