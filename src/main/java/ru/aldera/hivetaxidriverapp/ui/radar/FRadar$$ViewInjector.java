/*
 * Binds FRadar to its layout: inject looks up the list container and the add and back buttons in
 * source, stores the container in the target's field and attaches click listeners built with the
 * target; reset clears that field again.
 */
package ru.aldera.hivetaxidriverapp.ui.radar;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife.Finder;

import com.hivetaxi.driver.clubua.R;

public class FRadar$$ViewInjector {
  public static void inject(Finder finder, final ru.aldera.hivetaxidriverapp.ui.radar.FRadar target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.radar_contener_list, "field 'radarContenerList'");
    target.radarContenerList = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.radar_add, "method 'openEditor'");
    view.setOnClickListener(new RadarAddClickListener(target));
    view = finder.findRequiredView(source, R.id.idit_image_back, "method 'onBack'");
    view.setOnClickListener(new RadarBackClickListener(target));
  }

  public static void reset(ru.aldera.hivetaxidriverapp.ui.radar.FRadar target) {
    target.radarContenerList = null;
  }
}
