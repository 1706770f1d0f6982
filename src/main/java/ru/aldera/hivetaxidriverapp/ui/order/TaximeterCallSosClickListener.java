/*
 * Passes taps to onCallSos of the FTaximeter given at construction; which view was tapped does not
 * matter.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

final class TaximeterCallSosClickListener implements View.OnClickListener {
    final FTaximeter taximeter;

    TaximeterCallSosClickListener(FTaximeter taximeter) {
        this.taximeter = taximeter;
    }

    @Override
    public void onClick(View v) {
        taximeter.onCallSos();
    }
}
