/*
 * Sends clicks on a row's item view to the adapter, which asks its pin listener to pin that view.
 */
package ru.aldera.hivetaxidriverapp.ui.push;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
	final PushListAdapter adapter;

	ItemClickListener(PushListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		adapter.onItemContentClicked(v);
	}
}
