/*
 * Click handler that passes every click on its view to onFinishClicked of the FTaximeterOther
 * instance given at construction, ignoring the view.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

final class OtherFourthClickListener implements View.OnClickListener {
    final FTaximeterOther taximeterOther;

    OtherFourthClickListener(FTaximeterOther taximeterOther) {
        this.taximeterOther = taximeterOther;
    }

    @Override
    public void onClick(View v) {
        taximeterOther.onFinishClicked();
    }
}
