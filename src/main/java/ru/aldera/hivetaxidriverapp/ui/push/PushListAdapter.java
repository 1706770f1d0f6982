/*
 * Adapts a push data source to a RecyclerView whose rows slide left to reveal a behind container
 * with a remove button. Binding sets each row's slide limits and redraws pinned rows already open.
 * The swipe library then asks this adapter whether a touch may start a swipe, which background to
 * show and which result action to run, and those actions flip the item's pinned flag. Row and
 * container clicks go to the pin listener set through setSwipeListener.
 */
package ru.aldera.hivetaxidriverapp.ui.push;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.h6ah4i.android.widget.advrecyclerview.swipeable.SwipeableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultAction;
import com.h6ah4i.android.widget.advrecyclerview.utils.RecyclerViewAdapterUtils;
import com.hivetaxi.driver.clubua.R;

class PushListAdapter
		extends RecyclerView.Adapter<SwipeViewHolder>
		implements SwipeableItemAdapter<SwipeViewHolder> {
	private View.OnClickListener itemClickListener;
	private View.OnClickListener behindClickListener;
	private PinListener swipeListener;

	/**
	 * Shared with the swipe result actions and the remove listener, which read and change items
	 * through it by adapter position.
	 */
	PushDataSource itemSource;

	public PushListAdapter(PushDataSource itemSource) {
		this.itemSource = itemSource;
		this.itemClickListener = new ItemClickListener(this);
		this.behindClickListener = new BehindClickListener(this);

		// SwipeableItemAdapter requires stable IDs, and also
		// have to implement the getItemId() method appropriately.

		setHasStableIds(true);
	}

	/**
	 * The listener is optional; until setSwipeListener is called these clicks do nothing.
	 */
	void onItemContentClicked(View buttonView) {
		if (swipeListener != null) {
			swipeListener.setItemPinned(buttonView, true);
		}
	}

	final void onBehindButtonClicked(View buttonView) {
		if (swipeListener != null) {
			// The clicked button sits inside the row, so the listener receives the row's item view
			// rather than the button itself.
			final View swipeableContainerView = RecyclerViewAdapterUtils.getParentViewHolderItemView(buttonView);
			swipeListener.setItemPinned(swipeableContainerView, false);
		}
	}

	@Override
	public long getItemId(int position) {
		// Stable ids are enabled, so an item must keep the same id across changes.
		return itemSource.getItem(position).getId();
	}

	@Override
	public int getItemViewType(int position) {
		return itemSource.getItem(position).getViewType();
	}

	@Override
	public SwipeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		View view = inflater.inflate(R.layout.push_list_item, parent, false);
		return new SwipeViewHolder(view);
	}

	@Override
	public void onBindViewHolder(SwipeViewHolder holder, int position) {
		final PushListItem item = itemSource.getItem(position);
		holder.itemView.setOnClickListener(itemClickListener);
		holder.mContainer.setOnClickListener(behindClickListener);
		// A fixed 100 dp converted to pixels; at density 2.0 this is 200 px, so a row slides at
		// most 200 px left and never right.
		final float swipeAmount = holder.itemView.getResources().getDisplayMetrics().density * 100;
		holder.setProportionalSwipeAmountModeEnabled(false);
		holder.setMaxLeftSwipeAmount(-swipeAmount);
		holder.setMaxRightSwipeAmount(0);
		// Pinned rows are drawn slid open by the full amount, unpinned rows closed.
		holder.setSwipeItemHorizontalSlideAmount(item.isPinned() ? -swipeAmount : 0);
		// Every item must be a PushMessage, otherwise this cast throws ClassCastException.
		holder.bind((PushMessage) item, this);
		// A new listener is made on each bind, so it holds the position this row was bound at.
		holder.buttonRemove.setOnClickListener(new RemoveClickListener(this, position));
	}

	@Override
	public int getItemCount() {
		return itemSource.getCount();
	}

	@Override
	public int onGetSwipeReactionType(SwipeViewHolder holder, int position, int x, int y) {
		return computeSwipeReactionType(holder, position, x, y);
	}

	@Override
	public void onSetSwipeBackground(SwipeViewHolder holder, int position, int type) {
		updateSwipeBackground(holder, position, type);
	}

	@Override
	public SwipeResultAction onSwipeItem(SwipeViewHolder holder, int position, int result) {
		return buildSwipeResultAction(holder, position, result);
	}

	@Override
	public void onSwipeItemStarted(SwipeViewHolder holder, int position) {
		refreshItems(holder, position);
	}

	public void refreshItems(SwipeViewHolder holder, int position) {
		// Rebinds every row when a swipe begins, which reapplies each row's slide offset from its
		// pinned flag.
		notifyDataSetChanged();
	}

	public int computeSwipeReactionType(SwipeViewHolder holder, int position, int x, int y) {
		// only touches on the swipeable container start a swipe
		if (HitTestUtils.isPointInView(holder.getSwipeableContainerView(), x, y)) {
			// A touch inside the container yields this reaction type; touches elsewhere return 0
			// and start no swipe.
			return 8194;
		} else {
			return 0;
		}
	}

	public void updateSwipeBackground(SwipeViewHolder holder, int position, int result) {
		// Behind views are shown for any non-zero background type and hidden for 0.
		if (result == 0) {
			holder.mBehindViews.setVisibility(View.GONE);
		} else {
			holder.mBehindViews.setVisibility(View.VISIBLE);
		}
	}

	public SwipeResultAction buildSwipeResultAction(SwipeViewHolder holder, int position, int result) {
		Log.d("MySwipeableItemAdapter", "onSwipeItem(position = " + position + ", result = " + result + ")");

		// Result 2 pins the row; any other result unpins it, unless the position is NO_POSITION,
		// in which case no action is returned.
		switch (result) {
			// pin the swiped item
			case 2:
				return new PinSwipeResultAction(this, position);
			// otherwise unpin it
			default:
				if (position != RecyclerView.NO_POSITION) {
					return new UnpinSwipeResultAction(this, position);
				} else {
					return null;
				}
		}
	}

	public void setSwipeListener(PinListener listener) {
		this.swipeListener = listener;
	}
}
