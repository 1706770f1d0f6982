package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import android.view.View;

/**
 * Sends a tap to the screen's onButtonCancel; the view is ignored.
 */
final class AddressCancelClickListener implements View.OnClickListener {
	final FFreeRideAdress screen;

	AddressCancelClickListener (FFreeRideAdress screen) {
		this.screen = screen;
	}

	@Override public void onClick (View v) {
		screen.onButtonCancel();
	}
}
