package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

/**
 * Forwards any click to the taximeter's finish handler; the view is ignored.
 */
final class TaximeterFourthClickListener implements View.OnClickListener {
    final FTaximeter taximeter;

    TaximeterFourthClickListener(FTaximeter taximeter) {
        this.taximeter = taximeter;
    }

    @Override
    public void onClick(View v) {
        taximeter.onFinishClicked();
    }
}
