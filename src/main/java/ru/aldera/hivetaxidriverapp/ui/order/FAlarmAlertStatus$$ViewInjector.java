/*
 * Binds the two answer buttons and the alarm container of FAlarmAlertStatus and gives each button
 * its own listener. Each findRequiredView call fails with its description if the id is missing
 * from source.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.hivetaxi.driver.clubua.R;

public class FAlarmAlertStatus$$ViewInjector {
  public static void inject(Finder finder, final ru.aldera.hivetaxidriverapp.ui.order.FAlarmAlertStatus target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_cancel_back, "field 'orderCancelBack' and method 'onOrderCancelBackClicked'");
    target.orderCancelBack = (android.widget.TextView) view;
    view.setOnClickListener(
      new AlarmStatusFirstClickListener(target)
    );
    view = finder.findRequiredView(source, R.id.order_cancel_ok, "field 'orderCancelOk' and method 'onOrderCancelOkClicked'");
    target.orderCancelOk = (android.widget.TextView) view;
    view.setOnClickListener(
      new AlarmStatusSecondClickListener(target)
    );
    target.alarmCancel = (android.widget.FrameLayout) finder.findRequiredView(source, R.id.alarm_cancel, "field 'alarmCancel'");
  }

  /**
   * Clears the three bound fields and leaves the listeners on the views in place.
   */
  public static void reset(ru.aldera.hivetaxidriverapp.ui.order.FAlarmAlertStatus target) {
    target.orderCancelBack = null;
    target.orderCancelOk = null;
    target.alarmCancel = null;
  }
}
