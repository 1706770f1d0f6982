/*
 * Click handler that passes every click, together with the clicked View itself, to
 * onDelayButtonClicked of the FOrderLateArrival given at construction.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

final class LateArrivalSecondClickListener implements View.OnClickListener {
    final FOrderLateArrival arrival;

    LateArrivalSecondClickListener(FOrderLateArrival arrival) {
        this.arrival = arrival;
    }

    @Override
    public void onClick(View v) {
        arrival.onDelayButtonClicked(v);
    }
}
