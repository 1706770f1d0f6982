/*
 * Click handler that passes every click on its view to onCloseButtonClicked of the FAlarm given at
 * construction.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

final class AlarmClickListener implements View.OnClickListener {
    final FAlarm alarm;

    AlarmClickListener(FAlarm alarm) {
        this.alarm = alarm;
    }

    @Override
    public void onClick(View v) {
        alarm.onCloseButtonClicked();
    }
}
