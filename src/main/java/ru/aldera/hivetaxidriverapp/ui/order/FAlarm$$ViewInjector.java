/*
 * Binds the alarm message text view into FAlarm and wires the close button to an
 * AlarmClickListener; findRequiredView fails if either id is absent. reset clears only
 * messageView, since the close button has no field.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.hivetaxi.driver.clubua.R;

public class FAlarm$$ViewInjector {
  public static void inject(Finder finder, final ru.aldera.hivetaxidriverapp.ui.order.FAlarm target, Object source) {
    target.messageView = (android.widget.TextView) finder.findRequiredView(source, R.id.alarm_text, "field 'messageView'");
    View view;
    view = finder.findRequiredView(source, R.id.alarm_close, "method 'onCloseButtonClicked'");
    view.setOnClickListener(
      new AlarmClickListener(target)
    );
  }

  public static void reset(ru.aldera.hivetaxidriverapp.ui.order.FAlarm target) {
    target.messageView = null;
  }
}
