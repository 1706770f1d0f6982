package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

/**
 * Hides all background views; TaximeterCloseOtherClickListener calls the same handler as this one.
 */
final class TaximeterOtherOrderInfoContClickListener implements View.OnClickListener {
    final FTaximeter taximeter;

    TaximeterOtherOrderInfoContClickListener(FTaximeter taximeter) {
        this.taximeter = taximeter;
    }

    @Override
    public void onClick(View v) {
        taximeter.onHideAllViewBg();
    }
}
