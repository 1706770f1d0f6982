/*
 * Orders WS_ClientTariff objects by name, ignoring case by comparing lowercase copies, so
 * "Comfort" sorts before "econom". Any other type throws ClassCastException.
 */
package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import java.util.Comparator;

import ru.aldera.hivetaxidriverapp.network.models.WS_ClientTariff;

class TariffNameComparator implements Comparator {
	final AWorkFreeRide ride;

	TariffNameComparator (AWorkFreeRide ride) {
		this.ride = ride;
	}

	@Override public int compare (Object o1, Object o2) {
		return compareNames((WS_ClientTariff) o1, (WS_ClientTariff) o2);
	}

	public int compareNames (WS_ClientTariff x, WS_ClientTariff y) {
		return x.getName().toLowerCase().compareTo(y.getName().toLowerCase());
	}
}
