/*
 * Adapts a RideSource to a RecyclerView whose rows can be reordered by dragging, using the
 * advrecyclerview draggable API. Row ids, view types and the row count all come from the source on
 * each call. A drop passes the move to RideSource.moveItem and then redraws everything. Rows are
 * display-only: their edit fields are disabled on every bind.
 */
package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.hivetaxi.driver.clubua.R;

import ru.aldera.hivetaxidriverapp.ui.order.RideSource;

public class RideListAdapter
		extends RecyclerView.Adapter
		implements DraggableItemAdapter
{
	/**
	 * Public and replaceable, but the adapter only reads it when binding and counting, so the view
	 * must be notified after the source changes.
	 */
	public RideSource rides;

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder (ViewGroup parent, int viewType) {
		return createRideViewHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder (RecyclerView.ViewHolder holder, int position) {
		bindRide((AddressViewHolder) holder, position);
	}

	@Override
	public long getItemId (int position) {
		// Stable ids come from AddressItem.id. In FreeRideAddressList these are the build-time
		// positions and 1000, and an id moves with its row.
		return rides.getItem(position).id;
	}

	@Override
	public int getItemViewType (int position) {
		return rides.getItem(position).viewType;
	}

	@Override
	public int getItemCount() {
		return rides.getCount();
	}


	public RideListAdapter(final RideSource ride) {
		this.rides = ride;
		// Stable ids have to be turned on before the adapter is attached.
		setHasStableIds(true);
	}

	public AddressViewHolder createRideViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.i_ride_list, parent, false);

		return new AddressViewHolder(v);
	}

	public void bindRide(AddressViewHolder holder, int position) {
		// Passes the index of the last row so that the holder can tell the first and last rows
		// apart.
		holder.bind(rides.getItem(position), position, getItemCount()-1);

		disableEditing(holder.addressEditText);
	}

	/**
	 * Removing the key listener blocks typing, and removing the editor action listener stops
	 * enter-key actions, so the field only displays text.
	 */
	private void disableEditing (EditText editText) {
		editText.setEnabled(false); // Disables clicks and touches
		editText.setCursorVisible(false);
		editText.setKeyListener(null);
		editText.setOnEditorActionListener(null);
	}

	@Override
	public void onMoveItem (int fromPosition, int toPosition) {
		// The source may change the target, for example FreeRideAddressList moves a drop at 0 to
		// 1. A full redraw shows wherever the row actually ended up.
		if (fromPosition != toPosition) {
			rides.moveItem(fromPosition, toPosition);

			notifyDataSetChanged();
		}
	}

	@Override
	public boolean onCheckCanStartDrag (RecyclerView.ViewHolder holder, int position, int x, int y) {
		return canStartDrag((AddressViewHolder) holder, position, x, y);
	}

	@Override
	public ItemDraggableRange onGetItemDraggableRange (RecyclerView.ViewHolder holder, int position) {
		return getDraggableRange((AddressViewHolder) holder, position);
	}

	@Override
	public void onItemDragStarted (int position) {
		// do nothing. :)
	}

	@Override
	public void onItemDragFinished (int fromPosition, int toPosition, boolean result) {
		// do nothing. :)
	}

	@Override
	public boolean onCheckCanDrop (int draggingPosition, int dropPosition) {
		// Any drop target is accepted; limits are set by the source's moveItem.
		return true;
	}

	/**
	 * Any row can start a drag from any touch point.
	 */
	public boolean canStartDrag (AddressViewHolder holder, int position, int x, int y) {
		return true;
	}

	public ItemDraggableRange getDraggableRange (AddressViewHolder holder, int position) {
		return null;
	}
}
