/*
 * Swipe result that leaves the row at its swiped offset and marks its item pinned, refreshing only
 * that row.
 */
package ru.aldera.hivetaxidriverapp.ui.push;

import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionMoveToSwipedDirection;

class PinSwipeResultAction extends SwipeResultActionMoveToSwipedDirection {
	private PushListAdapter adapter;
	private final int position;
	private boolean pinned;

	PinSwipeResultAction(PushListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	protected void onPerformAction() {
		super.onPerformAction();

		PushListItem item = adapter.itemSource.getItem(position);

		// Only an unpinned item changes, so repeating the action on an already pinned item causes
		// no extra rebind.
		if (!item.isPinned()) {
			item.setPinned(true);
			adapter.notifyItemChanged(position);
			pinned = true;
		}
	}
}
