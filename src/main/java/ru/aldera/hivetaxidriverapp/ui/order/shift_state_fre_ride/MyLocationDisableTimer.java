/*
 * Turns off the map's my-location layer and its button when the countdown ends. Ticks do nothing.
 */
package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import android.os.CountDownTimer;

class MyLocationDisableTimer extends CountDownTimer {
	final FFreeRideMap map;

	MyLocationDisableTimer(FFreeRideMap map, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.map = map;
	}

	@Override
	public void onTick(long millisUntilFinished) {
	}

	@Override
	public void onFinish() {
		// Skips the change while the map screen is not visible.
		if (map.isVisible()) {
			map.map.getUiSettings().setMyLocationButtonEnabled(false);
			map.map.setMyLocationEnabled(false);
		}
	}
}
