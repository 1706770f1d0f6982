package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import android.view.View;

/**
 * Sends a tap to the options screen's onReadyClick.
 */
final class OptionsReadyClickListener implements View.OnClickListener {
	final FFreeRideOptions options;

	OptionsReadyClickListener (FFreeRideOptions options) {
		this.options = options;
	}

	@Override public void onClick (View v) {
		options.onReadyClick();
	}
}
