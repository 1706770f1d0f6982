package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import android.view.View;

/**
 * Sends a tap to the screen's onReady; the view is ignored.
 */
final class AddressReadyClickListener implements View.OnClickListener {
	final FFreeRideAdress screen;

	AddressReadyClickListener (FFreeRideAdress screen) {
		this.screen = screen;
	}

	@Override public void onClick (View v) {
		screen.onReady();
	}
}
