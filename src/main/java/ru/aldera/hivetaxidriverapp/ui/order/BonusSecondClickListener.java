/*
 * Click handler that passes every click on its view to onButtonAcceptClicked of the FConfirmBonus
 * given at construction.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

final class BonusSecondClickListener implements View.OnClickListener {
    final FConfirmBonus bonus;

    BonusSecondClickListener(FConfirmBonus bonus) {
        this.bonus = bonus;
    }

    @Override
    public void onClick(View v) {
        bonus.onButtonAcceptClicked();
    }
}
