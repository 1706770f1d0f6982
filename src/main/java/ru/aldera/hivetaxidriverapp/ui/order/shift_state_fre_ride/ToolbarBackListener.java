package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import android.view.View;

/**
 * The toolbar's navigation arrow acts as the back button of the free-ride screens.
 */
class ToolbarBackListener implements View.OnClickListener {
	final AWorkFreeRide activity;

	ToolbarBackListener (AWorkFreeRide activity) {
		this.activity = activity;
	}

	@Override public void onClick (View v) {
		activity.onBackPressed();
	}
}
