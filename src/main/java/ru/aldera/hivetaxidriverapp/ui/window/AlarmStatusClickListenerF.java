/*
 * Forwards a click on the view it is set on to onAlarmClose of the ActivityAlarmAlertStatus it
 * holds.
 */
package ru.aldera.hivetaxidriverapp.ui.window;

import android.view.View;

final class AlarmStatusClickListenerF implements View.OnClickListener {
  final ActivityAlarmAlertStatus target;

  AlarmStatusClickListenerF(ActivityAlarmAlertStatus target) {
    this.target = target;
  }

  @Override
  public void onClick(View view) {
    target.onAlarmClose();
  }
}
