/*
 * Adapts a RideSource to a RecyclerView of draggable address rows, with each item's id as its
 * stable id. Binding decides per row whether its text can be edited, and drag moves reach the
 * source unless they touch the first row while the config forbids changing pickup. Edited text is
 * written straight into the items, which FAddEditAdress reads on submit.
 */
package ru.aldera.hivetaxidriverapp.ui.order.addaddress;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.hivetaxi.driver.clubua.R;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.ui.order.AddressItem;
import ru.aldera.hivetaxidriverapp.ui.order.RideSource;

public class AddressListAdapter extends RecyclerView.Adapter implements DraggableItemAdapter {
    public RideSource rideSource;

    public AddressListAdapter(RideSource items) {
        this.rideSource = items;
        // Ids come from AddressItem.id, so rows keep their identity while being dragged.
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int i) {
        return rideSource.getItem(i).id;
    }

    @Override
    public int getItemViewType(int i) {
        return rideSource.getItem(i).viewType;
    }

    @Override
    public AddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View root = inflater.inflate(R.layout.i_aa_list, parent, false);
        return new AddressViewHolder(root);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AddressViewHolder viewHolder = (AddressViewHolder) holder;
        bindAddressItem(viewHolder, position);
    }

    public void bindAddressItem(AddressViewHolder holder, int position) {
        AddressItem item = rideSource.getItem(position);

        // Passing count - 1 lets the holder show the plus button only on the last row.
        holder.bind(item, position, getItemCount() - 1);
        EditText text = holder.textField;
        InputMethodManager imm = (InputMethodManager) ServiceLocator.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(text.getWindowToken(), 0);

        String defAdress = ServiceLocator.getContext().getString(R.string.WS_o_a_adress_point_default);
        // The second clause always holds once the first does, so only the new-point row whose
        // field still shows the default point name stays editable; all others are locked.
        if (item.id == AddressItemList.ID_ADR_DEF && (item.id != AddressItemList.ID_ADR_DEF || defAdress.equals(text.getText().toString()))) {
            text.setOnEditorActionListener(new AddressEditorActionListener(this, item));
        } else {
            disableEditing(text);
        }
    }

    private void disableEditing(EditText text) {
        text.setEnabled(false);
        text.setCursorVisible(false);
        text.setKeyListener(null);
        text.setOnEditorActionListener(null);
    }

    void setItemText(AddressItem item, String text) {
        item.text = text;
    }

    @Override
    public int getItemCount() {
        return rideSource.getCount();
    }

    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
        if (fromPosition == toPosition) return;
        // Moves involving position 0 pass only when the driver may change pickup; e.g. 2 to 1
        // always moves, while 0 to 2 is otherwise ignored.
        if (ServiceLocator.getStore().config.isDriverAllowModifyPickup() || fromPosition != 0 && toPosition != 0) {
            rideSource.moveItem(fromPosition, toPosition);
            // A full refresh rebinds every row so delete listeners and the plus button match the
            // new order.
            this.notifyDataSetChanged();
        }
    }

    /**
     * Any row may start a drag and be dropped anywhere; no draggable range is given.
     */
    @Override
    public boolean onCheckCanStartDrag(RecyclerView.ViewHolder holder, int position, int x, int y) {
        return true;
    }

    @Override
    public ItemDraggableRange onGetItemDraggableRange(RecyclerView.ViewHolder holder, int position) {
        return null;
    }

    @Override
    public boolean onCheckCanDrop(int draggingPosition, int dropPosition) {
        return true;
    }

    @Override
    public void onItemDragStarted(int position) {
    }

    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {
    }
}
