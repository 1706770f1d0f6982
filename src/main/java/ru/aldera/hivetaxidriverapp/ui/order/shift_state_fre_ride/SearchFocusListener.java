/*
 * Updates the search bar when the search field gains or loses focus. Losing focus lets the
 * free-ride view show meaSearchAddress. Gaining focus shows the clear button and search container
 * and hides the search icon.
 */
package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import android.view.View;

class SearchFocusListener implements View.OnFocusChangeListener {
	final FFreeRideMap map;

	SearchFocusListener (FFreeRideMap map) {
		this.map = map;
	}

	@Override public void onFocusChange (View v, boolean hasFocus) {
		if (!hasFocus)
			map.getFreeRideView().showView(map.meaSearchAddress);
		else {
			map.meaClearAddress.setVisibility(View.VISIBLE);
			map.icSearch.setVisibility(View.GONE);
			map.contSearch.setVisibility(View.VISIBLE);
		}
	}
}
