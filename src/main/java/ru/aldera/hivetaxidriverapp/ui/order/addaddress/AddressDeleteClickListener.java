/*
 * Posts BusRemoveItemAddList with the row position captured at bind time; FAddEditAdress removes
 * that entry from the list.
 */
package ru.aldera.hivetaxidriverapp.ui.order.addaddress;

import android.view.View;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.bus.BusRemoveItemAddList;

class AddressDeleteClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; bind creates a fresh listener every time the row is rebound.
     */
    final int position;
    final AddressViewHolder holder;

    AddressDeleteClickListener(AddressViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        App.getBus().post(new BusRemoveItemAddList(position));
    }
}
