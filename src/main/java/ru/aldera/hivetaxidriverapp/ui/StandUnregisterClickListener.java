/*
 * Handles the artificial not-a-stand row: shows progress, then sends an unregister request that
 * takes no stand id.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.bus.BusShowProgress;
import ru.aldera.hivetaxidriverapp.network.WSStandsUnregister;

class StandUnregisterClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {

        App.getBus().post(new BusShowProgress());
        WSStandsUnregister.request();
    }

    final FStandSelect fragment;

    StandUnregisterClickListener(FStandSelect fstandselect) {
        fragment = fstandselect;
    }
}
