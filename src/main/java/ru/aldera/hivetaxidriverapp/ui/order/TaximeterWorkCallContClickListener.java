package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

/**
 * Hides the option buttons; TaximeterCloseOptionClickListener calls the same handler, so both
 * views behave alike.
 */
final class TaximeterWorkCallContClickListener implements View.OnClickListener {
    final FTaximeter taximeter;

    TaximeterWorkCallContClickListener(FTaximeter taximeter) {
        this.taximeter = taximeter;
    }

    @Override
    public void onClick(View v) {
        taximeter.onHideOptionButtonPressed();
    }
}
