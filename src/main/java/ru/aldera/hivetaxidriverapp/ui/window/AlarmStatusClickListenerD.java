/*
 * Forwards a click on the view it is set on to onOrderCancelBack of the ActivityAlarmAlertStatus
 * given to the constructor.
 */
package ru.aldera.hivetaxidriverapp.ui.window;

import android.view.View;

final class AlarmStatusClickListenerD implements View.OnClickListener {
  final ActivityAlarmAlertStatus target;

  AlarmStatusClickListenerD(ActivityAlarmAlertStatus target) {
    this.target = target;
  }

  @Override
  public void onClick(View view) {
    target.onOrderCancelBack();
  }
}
