package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import android.view.View;

/**
 * Sends a tap to the map's onSearchToggleClick; the view is ignored.
 */
final class MapSearchToggleClickListener implements View.OnClickListener {
	final FFreeRideMap map;

	MapSearchToggleClickListener (FFreeRideMap map) {
		this.map = map;
	}

	@Override public void onClick(View view) {
		map.onSearchToggleClick();
	}
}
