/*
 * Click handler that passes every click on its view to hideCancelPanel of the
 * FOrderAlarmConfirmation instance given at construction, ignoring the clicked view.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

final class ConfirmationFourthClickListener implements View.OnClickListener {
    final FOrderAlarmConfirmation confirmation;

    ConfirmationFourthClickListener(FOrderAlarmConfirmation confirmation) {
        this.confirmation = confirmation;
    }

    @Override
    public void onClick(View v) {
        confirmation.hideCancelPanel();
    }
}
