package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

/**
 * Hides all background views; the twelfth listener calls the same handler, so both views behave
 * alike.
 */
final class TaximeterThirteenthClickListener implements View.OnClickListener {
    final FTaximeter taximeter;

    TaximeterThirteenthClickListener(FTaximeter taximeter) {
        this.taximeter = taximeter;
    }

    @Override
    public void onClick(View v) {
        taximeter.onHideAllViewBg();
    }
}
