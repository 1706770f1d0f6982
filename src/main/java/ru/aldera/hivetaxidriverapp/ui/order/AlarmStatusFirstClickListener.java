/*
 * Click handler that passes every click on its view to onOrderCancelBackClicked of the
 * FAlarmAlertStatus given at construction.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

final class AlarmStatusFirstClickListener implements View.OnClickListener {
    final FAlarmAlertStatus status;

    AlarmStatusFirstClickListener(FAlarmAlertStatus status) {
        this.status = status;
    }

    @Override
    public void onClick(View v) {
        status.onOrderCancelBackClicked();
    }
}
