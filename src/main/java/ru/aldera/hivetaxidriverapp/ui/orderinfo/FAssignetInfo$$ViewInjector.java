/*
 * Binds the FAssignetInfo toolbar field to the view with id taxi_toolbar in source, and reset
 * clears that field back to null.
 */
package ru.aldera.hivetaxidriverapp.ui.orderinfo;

import butterknife.ButterKnife.Finder;

import com.hivetaxi.driver.clubua.R;

import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;

public class FAssignetInfo$$ViewInjector {
  public static void inject(Finder finder, final FAssignetInfo target, Object source) {
    target.toolbar = (ToolbarV1) finder.findRequiredView(source, R.id.taxi_toolbar, "field 'toolbar'");
  }

  public static void reset(FAssignetInfo target) {
    target.toolbar = null;
  }
}
