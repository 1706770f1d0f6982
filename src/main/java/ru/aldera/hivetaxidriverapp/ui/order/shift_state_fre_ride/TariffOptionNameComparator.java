/*
 * Orders WS_ClientTariffOption objects by name, ignoring case by comparing lowercase copies, so
 * "Baby seat" sorts before "animal". Any other element type throws ClassCastException.
 */
package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import java.util.Comparator;

import ru.aldera.hivetaxidriverapp.network.models.WS_ClientTariffOption;

class TariffOptionNameComparator implements Comparator {
	final FFreeRideOptions options;

	TariffOptionNameComparator (FFreeRideOptions options) {
		this.options = options;
	}

	@Override public int compare (Object o1, Object o2) {
		return compareNames((WS_ClientTariffOption) o1, (WS_ClientTariffOption) o2);
	}

	public int compareNames (WS_ClientTariffOption x, WS_ClientTariffOption y) {
		return x.getName().toLowerCase().compareTo(y.getName().toLowerCase());
	}
}
