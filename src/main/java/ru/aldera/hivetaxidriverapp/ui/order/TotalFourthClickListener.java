/*
 * Click handler that passes every click on its view to onIdleButtonClicked of the FTaximeterTotal
 * instance given at construction, ignoring the view.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

final class TotalFourthClickListener implements View.OnClickListener {
    final FTaximeterTotal taximeterTotal;

    TotalFourthClickListener(FTaximeterTotal taximeterTotal) {
        this.taximeterTotal = taximeterTotal;
    }

    @Override
    public void onClick(View v) {
        taximeterTotal.onIdleButtonClicked();
    }
}
