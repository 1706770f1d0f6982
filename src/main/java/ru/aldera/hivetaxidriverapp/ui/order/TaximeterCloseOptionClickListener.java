package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

/**
 * Hides the option buttons; TaximeterWorkCallContClickListener calls the same handler, so both
 * views behave alike.
 */
final class TaximeterCloseOptionClickListener implements View.OnClickListener {
    final FTaximeter taximeter;

    TaximeterCloseOptionClickListener(FTaximeter taximeter) {
        this.taximeter = taximeter;
    }

    @Override
    public void onClick(View v) {
        taximeter.onHideOptionButtonPressed();
    }
}
