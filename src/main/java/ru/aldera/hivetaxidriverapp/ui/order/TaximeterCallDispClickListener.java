/*
 * Passes taps to onCallDisp of the FTaximeter given at construction; which view was tapped does
 * not matter.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

final class TaximeterCallDispClickListener implements View.OnClickListener {
    final FTaximeter taximeter;

    TaximeterCallDispClickListener(FTaximeter taximeter) {
        this.taximeter = taximeter;
    }

    @Override
    public void onClick(View v) {
        taximeter.onCallDisp();
    }
}
