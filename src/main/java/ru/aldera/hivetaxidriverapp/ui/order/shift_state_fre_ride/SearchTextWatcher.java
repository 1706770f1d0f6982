/*
 * Reacts to each edit of the map's search field. It toggles the clear button and search icon,
 * resets results when the length is 1, and searches once there are at least two characters. Text
 * from a suggestion is searched whatever its length.
 */
package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

class SearchTextWatcher implements TextWatcher {
	final FFreeRideMap map;

	SearchTextWatcher (FFreeRideMap map) {
		this.map = map;
	}

	@Override public void beforeTextChanged (CharSequence s, int start, int count, int after) {
		// nothing
	}

	@Override public void onTextChanged (CharSequence s, int start, int before, int count) {
		// nothing
	}

	@Override public void afterTextChanged (Editable s) {
		// textChanged is set for the whole pass, so a nested afterTextChanged during it is
		// ignored.
		if (!map.textChanged) {
			map.textChanged = true;

			int addressLength = s.length();

			map.meaClearAddress.setVisibility(addressLength == 0 ? View.GONE : View.VISIBLE);
			map.icSearch.setVisibility(addressLength == 0 ? View.VISIBLE : View.GONE);

			// A single character starts a new query: the chosen address and the result list are
			// cleared.
			if (addressLength == 1) {
				map.addressChosen = false;
				map.resetPending = true;
				map.addresses.clear();
				map.addressAdapter.notifyDataSetChanged();
			} else
				map.resetPending = false;

			// Commas become spaces, so "a, b,c" is sent as "a b c".
			String textToServers = s.toString()
					.replace(", ", ",")
					.replace(",", " ");

			Log.d("fgcgf", "textToServers = " + textToServers);
			if (map.fromSuggestion) {
				map.fromSuggestion = false;

				map.searchAddress(textToServers);
				map.textChanged = false;
			} else {
				// Normal processing
				if (addressLength > 1) {
					// selectedIndex keeps the length of the last searched text. If it was 5 and
					// the text shrinks to 1 character, 5 - 1 > 0, so it resets to 0 and clears the
					// search once.
					map.selectedIndex = addressLength;

					map.searchAddress(textToServers);
				} else if (addressLength == 0) {
					map.clearSearch();
				} else {
					if (map.selectedIndex - addressLength > 0) {
						map.selectedIndex = 0;

						map.clearSearch();
					}
				}

				map.textChanged = false;
			}
		}
	}
}
