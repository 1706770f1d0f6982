/*
 * Click handler that passes every click on its view to dismissAlarm of the FOrderAlarmConfirmation
 * instance given at construction, ignoring the clicked view.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

final class ConfirmationFirstClickListener implements View.OnClickListener {
    final FOrderAlarmConfirmation confirmation;

    ConfirmationFirstClickListener(FOrderAlarmConfirmation confirmation) {
        this.confirmation = confirmation;
    }

    @Override
    public void onClick(View v) {
        confirmation.dismissAlarm();
    }
}
