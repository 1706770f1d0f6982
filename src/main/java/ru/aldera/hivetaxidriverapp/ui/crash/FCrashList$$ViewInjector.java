/*
 * Binds an FCrashList's RecyclerView field to its view and attaches a
 * CrashListHamburgerClickListener to the home_left view; reset clears only the RecyclerView field,
 * because the click view is not stored.
 */
package ru.aldera.hivetaxidriverapp.ui.crash;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.hivetaxi.driver.clubua.R;

public class FCrashList$$ViewInjector {
  public static void inject(Finder finder, final ru.aldera.hivetaxidriverapp.ui.crash.FCrashList target, Object source) {
    target.crashListDev = (android.support.v7.widget.RecyclerView) finder.findRequiredView(source, R.id.crash_list_dev, "field 'crashListDev'");
    View view;
    view = finder.findRequiredView(source, R.id.home_left, "method 'homeLeft'");
    view.setOnClickListener(new CrashListHamburgerClickListener(target));
  }

  public static void reset(ru.aldera.hivetaxidriverapp.ui.crash.FCrashList target) {
    target.crashListDev = null;
  }
}
