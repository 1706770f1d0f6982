package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import android.view.View;

/**
 * Sends a tap to the map's onBackClick; the view is ignored.
 */
final class MapBackClickListener implements View.OnClickListener {
	final FFreeRideMap map;

	MapBackClickListener (FFreeRideMap map) {
		this.map = map;
	}

	@Override public void onClick(View view) {
		map.onBackClick();
	}
}
