/*
 * Passes every tap to onOtherOrderInfo of the FTaximeter given at construction; which view was
 * tapped does not matter.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

final class TaximeterOtherOrderInfoClickListener implements View.OnClickListener {
    final FTaximeter taximeter;

    TaximeterOtherOrderInfoClickListener(FTaximeter taximeter) {
        this.taximeter = taximeter;
    }

    @Override
    public void onClick(View v) {
        taximeter.onOtherOrderInfo();
    }
}
