/*
 * Passes every tap to onShowOptionButtonPressed of the FTaximeter given at construction; which
 * view was tapped does not matter.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

final class TaximeterShowOptionClickListener implements View.OnClickListener {
    final FTaximeter taximeter;

    TaximeterShowOptionClickListener(FTaximeter taximeter) {
        this.taximeter = taximeter;
    }

    @Override
    public void onClick(View v) {
        taximeter.onShowOptionButtonPressed();
    }
}
