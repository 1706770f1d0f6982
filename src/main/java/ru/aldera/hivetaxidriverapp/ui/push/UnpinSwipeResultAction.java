/*
 * Swipe result that returns the row to rest and clears its item's pinned flag, refreshing that row
 * only if the flag changed.
 */
package ru.aldera.hivetaxidriverapp.ui.push;

import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionDefault;

class UnpinSwipeResultAction extends SwipeResultActionDefault {
	private PushListAdapter adapter;
	private final int position;

	UnpinSwipeResultAction(PushListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	protected void onPerformAction() {
		super.onPerformAction();

		PushListItem item = adapter.itemSource.getItem(position);

		if (item.isPinned()) {
			item.setPinned(false);
			adapter.notifyItemChanged(position);
		}
	}

	@Override
	protected void onCleanUp() {
		super.onCleanUp();
		// Releases the adapter reference once the library cleans up this action.
		adapter = null;
	}
}
