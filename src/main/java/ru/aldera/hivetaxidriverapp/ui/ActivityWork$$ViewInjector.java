/*
 * Binds three ActivityWork views by resource id and later clears them. inject looks up each
 * required view in source through the Finder, and only the drawer layout is cast to a specific
 * type before being stored. reset sets all three fields back to null.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

import butterknife.ButterKnife.Finder;

import com.hivetaxi.driver.clubua.R;

public class ActivityWork$$ViewInjector {
  public static void inject(Finder finder, final ActivityWork target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.work_drawer_layout, "field 'workDrawerLayout'");
    target.workDrawerLayout = (DrawerLayout) view;
    view = finder.findRequiredView(source, R.id.work_progress_frame, "field 'progressFrame'");
    target.progressFrame = view;
    view = finder.findRequiredView(source, R.id.work_map_layer, "field 'mapLayer'");
    target.mapLayer = view;
  }

  public static void reset(ActivityWork target) {
    target.workDrawerLayout = null;
    target.progressFrame = null;
    target.mapLayer = null;
  }
}
