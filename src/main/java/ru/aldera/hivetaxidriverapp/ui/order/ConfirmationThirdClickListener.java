/*
 * Click handler that passes every click on its view to tryTakeOrder of the FOrderAlarmConfirmation
 * instance given at construction, ignoring the clicked view.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

final class ConfirmationThirdClickListener implements View.OnClickListener {
    final FOrderAlarmConfirmation confirmation;

    ConfirmationThirdClickListener(FOrderAlarmConfirmation confirmation) {
        this.confirmation = confirmation;
    }

    @Override
    public void onClick(View v) {
        confirmation.tryTakeOrder();
    }
}
