package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

/**
 * Forwards any click to the taximeter's SOS call; the view is ignored.
 */
final class TaximeterThirdClickListener implements View.OnClickListener {
    final FTaximeter taximeter;

    TaximeterThirdClickListener(FTaximeter taximeter) {
        this.taximeter = taximeter;
    }

    @Override
    public void onClick(View v) {
        taximeter.onCallSos();
    }
}
