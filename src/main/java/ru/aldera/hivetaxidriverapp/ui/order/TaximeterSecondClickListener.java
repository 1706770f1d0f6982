package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

/**
 * Forwards any click to the taximeter's dispatcher call; the view is ignored.
 */
final class TaximeterSecondClickListener implements View.OnClickListener {
    final FTaximeter taximeter;

    TaximeterSecondClickListener(FTaximeter taximeter) {
        this.taximeter = taximeter;
    }

    @Override
    public void onClick(View v) {
        taximeter.onCallDisp();
    }
}
