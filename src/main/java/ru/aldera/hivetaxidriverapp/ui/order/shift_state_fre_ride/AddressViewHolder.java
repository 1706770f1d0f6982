/*
 * Holds and binds one row of a draggable address list. The constructor looks up the child views
 * once, and bind then fills them for a given row index. Clicks are not handled here: the plus
 * button and the delete icon get listeners that post events to the application bus, so the list
 * changes wherever those events are received. Row 0 is treated as the fixed first address, and the
 * row at lastPosition as the final one.
 */
package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;
import com.hivetaxi.driver.clubua.R;

import ru.aldera.hivetaxidriverapp.ui.order.AddressItem;

public class AddressViewHolder extends AbstractDraggableItemViewHolder {

    public EditText addressEditText;
    TextView addressTitle;
    View addAddressButton, contentContainer, addressIcon, deleteIcon;
    public int position;
    View rootView;

    public AddressViewHolder(View rootView) {
        super(rootView);
        this.rootView=rootView;
        addressEditText = (EditText) rootView.findViewById(R.id.i_aa_text);
        addressTitle = (TextView) rootView.findViewById(R.id.info_ride_finish_adress);
        addAddressButton = rootView.findViewById(R.id.aa_plus_adr);
        contentContainer = rootView.findViewById(R.id.i_cont);
        addressIcon = rootView.findViewById(R.id.i_aa_icon);
        deleteIcon = rootView.findViewById(R.id.i_aa_icon_delete);
    }

    /**
     * Call this on every reuse of the holder, since each visibility, text and listener below is
     * reset here rather than kept from a previous row.
     */
    public void bind(AddressItem addressItem, final int _position, int lastPosition) {
        Log.d("err_upd", "update=" + _position);

        position = _position;

        addressEditText.setText(addressItem.text);
        // Only the last row gets the add button; with lastPosition 2, rows 0 and 1 hide it.
        addAddressButton.setVisibility(_position == lastPosition ? View.VISIBLE : View.GONE);

        addAddressButton.setOnClickListener(new ShowMapClickListener(this));

        addressIcon.setVisibility(View.VISIBLE);

        // The first address cannot be removed
        deleteIcon.setVisibility(_position == 0 ? View.INVISIBLE : View.VISIBLE);
        // The listener keeps the index passed to this call, so a removal posts that index even if
        // the holder's position field changes later.
        deleteIcon.setOnClickListener(new RemoveAddressClickListener(this, _position));

        contentContainer.setBackgroundResource(R.drawable.aa_empty_line);

        // Row 0 shows neither its container nor its title.
        if (_position == 0) {
            contentContainer.setVisibility(View.GONE);
            addressTitle.setVisibility(View.GONE);
        } else {
            contentContainer.setVisibility(View.VISIBLE);
            addressTitle.setVisibility(View.VISIBLE);
        }

        // Rows before lastPosition get the ride_other_adress title and the last row gets
        // ride_finish_adress; with lastPosition 2, row 1 reads the first and row 2 the second.
        addressTitle.setText(_position <= lastPosition - 1 ? R.string.ride_other_adress : R.string.ride_finish_adress);

    }
}
