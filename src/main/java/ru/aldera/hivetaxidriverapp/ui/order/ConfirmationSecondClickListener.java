/*
 * Click handler that passes every click on its view to showCancelPanel of the
 * FOrderAlarmConfirmation instance given at construction, ignoring the clicked view.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

final class ConfirmationSecondClickListener implements View.OnClickListener {
    final FOrderAlarmConfirmation confirmation;

    ConfirmationSecondClickListener(FOrderAlarmConfirmation confirmation) {
        this.confirmation = confirmation;
    }

    @Override
    public void onClick(View v) {
        confirmation.showCancelPanel();
    }
}
