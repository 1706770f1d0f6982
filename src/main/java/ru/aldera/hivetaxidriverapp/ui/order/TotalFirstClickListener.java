/*
 * Click handler that passes every click on its view to onRouteTimeTarif of the FTaximeterTotal
 * instance given at construction, ignoring the view.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

final class TotalFirstClickListener implements View.OnClickListener {
    final FTaximeterTotal taximeterTotal;

    TotalFirstClickListener(FTaximeterTotal taximeterTotal) {
        this.taximeterTotal = taximeterTotal;
    }

    @Override
    public void onClick(View v) {
        taximeterTotal.onRouteTimeTarif();
    }
}
