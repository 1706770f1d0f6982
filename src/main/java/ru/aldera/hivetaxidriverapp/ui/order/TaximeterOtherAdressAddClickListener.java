/*
 * Passes every tap to onOtherAdressAdd of the FTaximeter given at construction; which view was
 * tapped does not matter.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

final class TaximeterOtherAdressAddClickListener implements View.OnClickListener {
    final FTaximeter taximeter;

    TaximeterOtherAdressAddClickListener(FTaximeter taximeter) {
        this.taximeter = taximeter;
    }

    @Override
    public void onClick(View v) {
        taximeter.onOtherAdressAdd();
    }
}
