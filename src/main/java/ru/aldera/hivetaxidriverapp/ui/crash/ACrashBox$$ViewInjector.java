/*
 * Binds an ACrashBox's code and message fields to views in its source and makes the
 * order_cancel_back view close the activity when clicked; reset clears both fields again.
 */
package ru.aldera.hivetaxidriverapp.ui.crash;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.hivetaxi.driver.clubua.R;

public class ACrashBox$$ViewInjector {
  public static void inject(Finder finder, final ru.aldera.hivetaxidriverapp.ui.crash.ACrashBox target, Object source) {
    target.code = (android.widget.TextView) finder.findRequiredView(source, R.id.code, "field 'code'");
    target.message = (android.widget.TextView) finder.findRequiredView(source, R.id.message, "field 'message'");
    View view;
    view = finder.findRequiredView(source, R.id.order_cancel_back, "method 'onOrderCancelBackClicked'");
    // The listener calls onCloseClicked, which finishes the activity.
    view.setOnClickListener(new CrashBoxClickListener(target));
  }

  public static void reset(ru.aldera.hivetaxidriverapp.ui.crash.ACrashBox target) {
    target.code = null;
    target.message = null;
  }
}
