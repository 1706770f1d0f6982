/*
 * Looks up VOrderWorkStatAssigned's two text views in its inflated layout, first the time and then
 * the time type, and stores them on the view. reset sets both fields back to null.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.hivetaxi.driver.clubua.R;

public class VOrderWorkStatAssigned$$ViewInjector {
  /**
   * Both ids must be present in source; findRequiredView throws for a missing one.
   */
  public static void inject(Finder finder, final ru.aldera.hivetaxidriverapp.ui.order.VOrderWorkStatAssigned target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ows_assigned_time, "field 'owsAssignedTime'");
    target.owsAssignedTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.ows_assigned_time_type, "field 'owsAssignedTimeType'");
    target.owsAssignedTimeType = (TextView) view;
  }

  /**
   * reset must clear the same fields that inject sets. A field added to inject but left out here
   * would keep its view after reset.
   */
  public static void reset(ru.aldera.hivetaxidriverapp.ui.order.VOrderWorkStatAssigned target) {
    target.owsAssignedTime = null;
    target.owsAssignedTimeType = null;
  }
}
