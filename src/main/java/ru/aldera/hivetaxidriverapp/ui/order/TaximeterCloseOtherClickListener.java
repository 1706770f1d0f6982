package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

/**
 * Hides all background views; TaximeterOtherOrderInfoContClickListener calls the same handler,
 * so both views behave alike.
 */
final class TaximeterCloseOtherClickListener implements View.OnClickListener {
    final FTaximeter taximeter;

    TaximeterCloseOtherClickListener(FTaximeter taximeter) {
        this.taximeter = taximeter;
    }

    @Override
    public void onClick(View v) {
        taximeter.onHideAllViewBg();
    }
}
