/*
 * Passes taps to onNaviClicked of the FTaximeter given at construction; which view was tapped does
 * not matter.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

final class TaximeterNaviClickListener implements View.OnClickListener {
    final FTaximeter taximeter;

    TaximeterNaviClickListener(FTaximeter taximeter) {
        this.taximeter = taximeter;
    }

    @Override
    public void onClick(View v) {
        taximeter.onNaviClicked();
    }
}
