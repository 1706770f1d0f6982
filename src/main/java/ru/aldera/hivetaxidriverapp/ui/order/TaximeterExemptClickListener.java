/*
 * Passes taps to onExemptClicked of the FTaximeter given at construction; which view was tapped
 * does not matter.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

final class TaximeterExemptClickListener implements View.OnClickListener {
    final FTaximeter taximeter;

    TaximeterExemptClickListener(FTaximeter taximeter) {
        this.taximeter = taximeter;
    }

    @Override
    public void onClick(View v) {
        taximeter.onExemptClicked();
    }
}
