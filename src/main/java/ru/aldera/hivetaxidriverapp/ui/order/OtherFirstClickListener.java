/*
 * Click handler that passes every click on its view to onAddAdress of the FTaximeterOther instance
 * given at construction, ignoring the view.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

final class OtherFirstClickListener implements View.OnClickListener {
    final FTaximeterOther taximeterOther;

    OtherFirstClickListener(FTaximeterOther taximeterOther) {
        this.taximeterOther = taximeterOther;
    }

    @Override
    public void onClick(View v) {
        taximeterOther.onAddAdress();
    }
}
