/*
 * Shows progress, then requests registration at the row's stand by its id; nothing here waits for
 * or reads the result.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.bus.BusShowProgress;
import ru.aldera.hivetaxidriverapp.network.WSStandsRegister;
import ru.aldera.hivetaxidriverapp.network.models.WS_TaxiStand;

class StandRegisterClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {

        App.getBus().post(new BusShowProgress());
        // The stand object is captured per row, so each row sends its own id.
        WSStandsRegister.request(stand.id);
    }

    final FStandSelect fragment;
    final WS_TaxiStand stand;

    StandRegisterClickListener(FStandSelect fstandselect, WS_TaxiStand wstaxistand) {
        fragment = fstandselect;
        stand = wstaxistand;
    }
}
