package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

/**
 * Hides the option buttons; the eleventh listener calls the same handler, so both views behave
 * alike.
 */
final class TaximeterTenthClickListener implements View.OnClickListener {
    final FTaximeter taximeter;

    TaximeterTenthClickListener(FTaximeter taximeter) {
        this.taximeter = taximeter;
    }

    @Override
    public void onClick(View v) {
        taximeter.onHideOptionButtonPressed();
    }
}
