/*
 * Click handler for a row's delete icon that posts a BusRemoveItemAddList to the application bus,
 * carrying the row index fixed when the listener was built.
 */
package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import android.view.View;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.bus.BusRemoveItemAddList;

class RemoveAddressClickListener implements View.OnClickListener{
    final AddressViewHolder vh;
    final int position;

    RemoveAddressClickListener(AddressViewHolder vh, int position){
        this.vh = vh;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        App.getBus().post(new BusRemoveItemAddList(position));
    }
}
