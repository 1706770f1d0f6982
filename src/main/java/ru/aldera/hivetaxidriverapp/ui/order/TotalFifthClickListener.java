/*
 * Click handler that passes every click on its view to onContRel of the FTaximeterTotal instance
 * given at construction, ignoring the view.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

final class TotalFifthClickListener implements View.OnClickListener {
    final FTaximeterTotal taximeterTotal;

    TotalFifthClickListener(FTaximeterTotal taximeterTotal) {
        this.taximeterTotal = taximeterTotal;
    }

    @Override
    public void onClick(View v) {
        taximeterTotal.onContRel();
    }
}
