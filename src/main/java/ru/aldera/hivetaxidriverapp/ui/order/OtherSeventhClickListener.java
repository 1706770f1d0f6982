/*
 * Click handler that passes every click on its view to onShowNavi of the FTaximeterOther instance
 * given at construction, ignoring the view.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

final class OtherSeventhClickListener implements View.OnClickListener {
    final FTaximeterOther taximeterOther;

    OtherSeventhClickListener(FTaximeterOther taximeterOther) {
        this.taximeterOther = taximeterOther;
    }

    @Override
    public void onClick(View v) {
        taximeterOther.onShowNavi();
    }
}
