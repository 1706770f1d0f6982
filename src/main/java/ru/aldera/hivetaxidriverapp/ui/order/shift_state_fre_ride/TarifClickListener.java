/*
 * Records the tapped row as the selected tariff and redraws the list, so only that row's radio
 * button is checked.
 */
package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import android.view.View;

class TarifClickListener implements View.OnClickListener {
	final TarifAdapter adapter;
	final int position;

	TarifClickListener (TarifAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override public void onClick (View v) {
		adapter.tariffState.setSelectedIndex(position);
		adapter.notifyDataSetChanged();
	}
}
