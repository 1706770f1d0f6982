/*
 * Click handler that passes every click on its view to onAddPoint of the FTaximeterOther instance
 * given at construction, ignoring the view.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

final class OtherSecondClickListener implements View.OnClickListener {
    final FTaximeterOther taximeterOther;

    OtherSecondClickListener(FTaximeterOther taximeterOther) {
        this.taximeterOther = taximeterOther;
    }

    @Override
    public void onClick(View v) {
        taximeterOther.onAddPoint();
    }
}
