/*
 * Looks up the five text views of an HOrderGeoZone header in a source by resource id, casts each
 * to TextView and stores it in the matching field; reset nulls the same fields. The description
 * string passed with each id names the field in the error Finder raises when a required view is
 * missing.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.hivetaxi.driver.clubua.R;

public class HOrderGeoZone$$ViewInjector {
  public static void inject(Finder finder, final ru.aldera.hivetaxidriverapp.ui.order.HOrderGeoZone target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gzh_text, "field 'gzhText'");
    target.gzhText = (TextView) view;
    view = finder.findRequiredView(source, R.id.gzh_dist_name, "field 'gzhDistName'");
    target.gzhDistName = (TextView) view;
    view = finder.findRequiredView(source, R.id.gzh_dist_value, "field 'gzhDistValue'");
    target.gzhDistValue = (TextView) view;
    view = finder.findRequiredView(source, R.id.gzh_time_name, "field 'gzhTimeName'");
    target.gzhTimeName = (TextView) view;
    view = finder.findRequiredView(source, R.id.gzh_time_value, "field 'gzhTimeValue'");
    target.gzhTimeValue = (TextView) view;
  }

  /**
   * Clears every field set by inject, so the holder stops referencing the views.
   */
  public static void reset(ru.aldera.hivetaxidriverapp.ui.order.HOrderGeoZone target) {
    target.gzhText = null;
    target.gzhDistName = null;
    target.gzhDistValue = null;
    target.gzhTimeName = null;
    target.gzhTimeValue = null;
  }
}
