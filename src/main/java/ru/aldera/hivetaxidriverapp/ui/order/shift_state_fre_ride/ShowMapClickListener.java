/*
 * Click handler for the add-address button that posts a BusShowFMapAddEditAdress event to the
 * application bus; the event carries no data from the row.
 */
package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import android.view.View;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.bus.BusShowFMapAddEditAdress;

class ShowMapClickListener implements View.OnClickListener {
    final AddressViewHolder holder;

    ShowMapClickListener(AddressViewHolder holder){
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        App.getBus().post(new BusShowFMapAddEditAdress());
    }
}
