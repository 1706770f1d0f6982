/*
 * Click handler that passes every click on its view to onExemptClicked of the FTaximeterOther
 * instance given at construction, ignoring the view.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

final class OtherFifthClickListener implements View.OnClickListener {
    final FTaximeterOther taximeterOther;

    OtherFifthClickListener(FTaximeterOther taximeterOther) {
        this.taximeterOther = taximeterOther;
    }

    @Override
    public void onClick(View v) {
        taximeterOther.onExemptClicked();
    }
}
