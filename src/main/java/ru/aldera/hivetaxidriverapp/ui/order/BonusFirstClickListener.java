/*
 * Click handler that passes every click on its view to onButtonDeclineClicked of the FConfirmBonus
 * given at construction.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

final class BonusFirstClickListener implements View.OnClickListener {
    final FConfirmBonus bonus;

    BonusFirstClickListener(FConfirmBonus bonus) {
        this.bonus = bonus;
    }

    @Override
    public void onClick(View v) {
        bonus.onButtonDeclineClicked();
    }
}
