package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import android.view.View;

/**
 * Sends a tap to the map's onReadyClick; the view is ignored.
 */
final class MapReadyClickListener implements View.OnClickListener {
	final FFreeRideMap map;

	MapReadyClickListener (FFreeRideMap map) {
		this.map = map;
	}

	@Override public void onClick (View v) {
		map.onReadyClick();
	}
}
