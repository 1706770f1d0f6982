/*
 * Holds one address row's views and sets them up in bind for an item: text, plus and delete
 * buttons, and background.
 */
package ru.aldera.hivetaxidriverapp.ui.order.addaddress;

import android.view.View;
import android.widget.EditText;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;
import com.hivetaxi.driver.clubua.R;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.ui.order.AddressItem;

public class AddressViewHolder extends AbstractDraggableItemViewHolder {
    public EditText textField;
    View rootView;
    public int position;
    View addButton;
    View container;
    View icon;
    View deleteButton;
    public AddressViewHolder(View v) {
        super(v);
        this.rootView = v;
        this.textField = (EditText) v.findViewById(R.id.i_aa_text);
        this.addButton = v.findViewById(R.id.aa_plus_adr);
        this.container = v.findViewById(R.id.i_cont);
        this.icon = v.findViewById(R.id.i_aa_icon);
        this.deleteButton = v.findViewById(R.id.i_aa_icon_delete);
    }

    public void bind(AddressItem item, int position, int lastPosition) {
        int visible = View.VISIBLE;
        if (!ServiceLocator.getStore().config.isDriverAllowModifyPickup()) {
            visible = View.GONE;
        }
        // The first row, the pickup point, is hidden when the driver may not change pickup; other
        // rows always show.
        container.setVisibility(position != 0 ? View.VISIBLE : visible);
        this.position = position;
        textField.setText(item.text);
        // Plus appears only on the row whose position equals lastPosition.
        addButton.setVisibility(position == lastPosition ? View.VISIBLE : View.GONE);
        // обработчик на клик плюса
        addButton.setOnClickListener(new AddressAddClickListener(this));
        icon.setVisibility(View.VISIBLE);
        // The first row never offers delete; INVISIBLE keeps its space in the layout.
        deleteButton.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        deleteButton.setOnClickListener(new AddressDeleteClickListener(this, position));
        // The new-point row, id ID_ADR_DEF, gets a different background from stop rows.
        container.setBackgroundResource((item.id == AddressItemList.ID_ADR_DEF) ?
                R.drawable.aa_dragable_line : R.drawable.aa_empty_line);
    }
}
