package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import android.os.CountDownTimer;

class MapRefreshTimer extends CountDownTimer {
	final FFreeRideMap map;

	MapRefreshTimer(FFreeRideMap map, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.map = map;
	}

	@Override
	public void onTick(long millisUntilFinished) {
	}

	/**
	 * Looks up the address at the map centre last reported by a camera change, not at a new fix.
	 */
	@Override
	public void onFinish() {
		// Does nothing once the screen is no longer visible.
		if (map.isVisible()) {
			map.findNearestAddress(map.center);
		}
	}
}
