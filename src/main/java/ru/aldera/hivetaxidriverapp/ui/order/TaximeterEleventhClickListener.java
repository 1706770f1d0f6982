package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

/**
 * Hides the option buttons; the tenth listener calls the same handler, so both views behave alike.
 */
final class TaximeterEleventhClickListener implements View.OnClickListener {
    final FTaximeter taximeter;

    TaximeterEleventhClickListener(FTaximeter taximeter) {
        this.taximeter = taximeter;
    }

    @Override
    public void onClick(View v) {
        taximeter.onHideOptionButtonPressed();
    }
}
