/*
 * Passes taps to onFinishClicked of the FTaximeter given at construction; which view was tapped
 * does not matter.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

final class TaximeterFinishClickListener implements View.OnClickListener {
    final FTaximeter taximeter;

    TaximeterFinishClickListener(FTaximeter taximeter) {
        this.taximeter = taximeter;
    }

    @Override
    public void onClick(View v) {
        taximeter.onFinishClicked();
    }
}
