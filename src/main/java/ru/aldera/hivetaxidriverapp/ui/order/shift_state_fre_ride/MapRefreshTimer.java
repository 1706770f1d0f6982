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
	 * Refreshes from the last stored location, not a new fix.
	 */
	@Override
	public void onFinish() {
		// Does nothing once the screen is no longer visible.
		if (map.isVisible()) {
			map.refreshMap(map.lastLocation);
		}
	}
}
