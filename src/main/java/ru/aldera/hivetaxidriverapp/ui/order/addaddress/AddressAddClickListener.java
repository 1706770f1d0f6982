/*
 * Posts a BusShowFMapAddEditAdress event on the app bus for each click on the plus button;
 * FAddEditAdress handles it by opening the map picker.
 */
package ru.aldera.hivetaxidriverapp.ui.order.addaddress;

import android.view.View;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.bus.BusShowFMapAddEditAdress;

class AddressAddClickListener implements View.OnClickListener {
    final AddressViewHolder holder;

    AddressAddClickListener(AddressViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        App.getBus().post(new BusShowFMapAddEditAdress());
    }
}
