package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import android.view.View;

/**
 * Sends a tap to the map's onClearClick; the view is ignored.
 */
final class MapClearClickListener implements View.OnClickListener {
	final FFreeRideMap map;

	MapClearClickListener (FFreeRideMap map) {
		this.map = map;
	}

	@Override public void onClick (View v) {
		map.onClearClick();
	}
}
