/*
 * Forwards a click on the view it is set on to onOrderCancelOk of the ActivityAlarmAlertStatus
 * passed at construction.
 */
package ru.aldera.hivetaxidriverapp.ui.window;

import android.view.View;

final class AlarmStatusClickListenerE implements View.OnClickListener {
  final ActivityAlarmAlertStatus target;

  AlarmStatusClickListenerE(ActivityAlarmAlertStatus target) {
    this.target = target;
  }

  @Override
  public void onClick(View view) {
    target.onOrderCancelOk();
  }
}
