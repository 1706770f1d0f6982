/*
 * Click handler that passes every click on its view to onOrderCancelOkClicked of the
 * FAlarmAlertStatus given at construction.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

final class AlarmStatusSecondClickListener implements View.OnClickListener {
    final FAlarmAlertStatus status;

    AlarmStatusSecondClickListener(FAlarmAlertStatus status) {
        this.status = status;
    }

    @Override
    public void onClick(View v) {
        status.onOrderCancelOkClicked();
    }
}
