/*
 * Binds FOrderLateArrival's layout. The close button gets only a listener, while each of the two
 * delay buttons is kept in its field and gets a listener of its own.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.hivetaxi.driver.clubua.R;

public class FOrderLateArrival$$ViewInjector {
  /**
   * Both delay buttons call onDelayButtonClicked, which tells them apart by the clicked view.
   */
  public static void inject(Finder finder, final FOrderLateArrival target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.late_arrival_close, "method 'onCloseClicked'");
    view.setOnClickListener(new LateArrivalFirstClickListener(target));
    view = finder.findRequiredView(source, R.id.late_arrival_delay_first, "field 'vDelayFirst' and method 'onDelayButtonClicked'");
    // The delay views must be TextViews in the layout, since the cast fails otherwise.
    target.vDelayFirst = (TextView) view;
    view.setOnClickListener(new LateArrivalSecondClickListener(target));
    view = finder.findRequiredView(source, R.id.late_arrival_delay_second, "field 'vDelaySecond' and method 'onDelayButtonClicked'");
    target.vDelaySecond = (TextView) view;
    view.setOnClickListener(new LateArrivalThirdClickListener(target));
  }

  /**
   * The close button has no field, so only the two delay fields need clearing.
   */
  public static void reset(FOrderLateArrival target) {
    target.vDelayFirst = null;
    target.vDelaySecond = null;
  }
}
