/*
 * Binds the alarm confirmation layout to FOrderAlarmConfirmation. inject looks up the fragment's
 * three view fields and puts a click listener on each of its five buttons; reset drops the view
 * fields. Every lookup is required, so a layout missing one of these ids fails in inject, and the
 * quoted description names the field or method.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.hivetaxi.driver.clubua.R;

public class FOrderAlarmConfirmation$$ViewInjector {
  public static void inject(Finder finder, final FOrderAlarmConfirmation target, Object source) {
    // Each view is cast to the type the fragment declares, so a view of another type in the layout
    // fails here.
    target.vTime = (TextView) finder.findRequiredView(source, R.id.alarm_confirmation_time, "field 'vTime'");
    target.vAddress = (TextView) finder.findRequiredView(source, R.id.alarm_confirmation_address, "field 'vAddress'");
    target.vOrderCancel = (FrameLayout) finder.findRequiredView(source, R.id.order_cancel, "field 'vOrderCancel'");
    View view;
    view = finder.findRequiredView(source, R.id.alarm_confirmation_close, "method 'dismissAlarm'");
    view.setOnClickListener(new ConfirmationFirstClickListener(target));
    view = finder.findRequiredView(source, R.id.alarm_confirmation_cancel, "method 'showCancelPanel'");
    view.setOnClickListener(new ConfirmationSecondClickListener(target));
    view = finder.findRequiredView(source, R.id.alarm_confirmation_confirm, "method 'tryTakeOrder'");
    view.setOnClickListener(new ConfirmationThirdClickListener(target));
    view = finder.findRequiredView(source, R.id.order_cancel_back, "method 'hideCancelPanel'");
    view.setOnClickListener(new ConfirmationFourthClickListener(target));
    view = finder.findRequiredView(source, R.id.order_cancel_ok, "method 'declineOrder'");
    view.setOnClickListener(new ConfirmationFifthClickListener(target));
  }

  /**
   * Only the three view fields are cleared; the listeners stay on the views being discarded.
   */
  public static void reset(FOrderAlarmConfirmation target) {
    target.vTime = null;
    target.vAddress = null;
    target.vOrderCancel = null;
  }
}
