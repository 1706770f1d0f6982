package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import android.view.View;

import ru.aldera.hivetaxidriverapp.network.models.WS_Address;
import ru.aldera.hivetaxidriverapp.orders.TaxiOrder;

/**
 * Screen contract for a free ride: title, subtitle, address, action bar, map location and
 * arbitrary child views.
 */
public interface FreeRideView {

    TaxiOrder nullValue = null;

    void setTitle(String title);

    void setSubtitle(String subtitle);

    void setAddressModel(WS_Address addressModel);

    void showActionBar();

    void hideActionBar();

    void hideDialog();

    void setLocation(double latitudeDgr, double longitudeDgr);

    void showView(View view);

}
