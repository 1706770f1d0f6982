/*
 * Click handler that passes every click on its view to onCloseClicked of the FOrderLateArrival
 * given at construction.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

final class LateArrivalFirstClickListener implements View.OnClickListener {
    final FOrderLateArrival arrival;

    LateArrivalFirstClickListener(FOrderLateArrival arrival) {
        this.arrival = arrival;
    }

    @Override
    public void onClick(View v) {
        arrival.onCloseClicked();
    }
}
