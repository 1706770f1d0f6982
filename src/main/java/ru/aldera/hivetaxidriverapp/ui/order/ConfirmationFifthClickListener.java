/*
 * Click handler that passes every click on its view to declineOrder of the FOrderAlarmConfirmation
 * instance given at construction, ignoring the clicked view.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

final class ConfirmationFifthClickListener implements View.OnClickListener {
    final FOrderAlarmConfirmation confirmation;

    ConfirmationFifthClickListener(FOrderAlarmConfirmation confirmation) {
        this.confirmation = confirmation;
    }

    @Override
    public void onClick(View v) {
        confirmation.declineOrder();
    }
}
