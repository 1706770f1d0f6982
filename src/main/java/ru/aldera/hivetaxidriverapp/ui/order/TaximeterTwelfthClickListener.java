package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

/**
 * Hides all background views; the thirteenth listener calls the same handler as this one.
 */
final class TaximeterTwelfthClickListener implements View.OnClickListener {
    final FTaximeter taximeter;

    TaximeterTwelfthClickListener(FTaximeter taximeter) {
        this.taximeter = taximeter;
    }

    @Override
    public void onClick(View v) {
        taximeter.onHideAllViewBg();
    }
}
