/*
 * Binds the money screen's view pager, toolbar, three tab indicators and three tab names into an
 * FMoney, and routes clicks on the three tab views to onTab1Clicked, onTab2Clicked and
 * onTab3Clicked. Every lookup uses findRequiredView, so a layout missing any of these ids fails
 * injection with the quoted description.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.hivetaxi.driver.clubua.R;

import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;

public class FMoney$$ViewInjector {
  public static void inject(Finder finder, final FMoney target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.stat_tabs_viewpager, "field 'statTabsViewpager'");
    target.statTabsViewpager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.money_toolbar, "field 'toolbar'");
    target.toolbar = (ToolbarV1) view;
    // The tab containers themselves are not stored; they are looked up only to attach debounced
    // click handlers.
    view = finder.findRequiredView(source, R.id.stat_tabs_1, "method 'onTab1Clicked'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onTab1Clicked();
        }
      });
    view = finder.findRequiredView(source, R.id.stat_tabs_2, "method 'onTab2Clicked'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onTab2Clicked();
        }
      });
    view = finder.findRequiredView(source, R.id.stat_tabs_3, "method 'onTab3Clicked'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onTab3Clicked();
        }
      });
    // The array order matches the index used in updateTabs: indicator1 is element 0 and indicator3
    // is element 2.
    target.tabIndicators = Finder.arrayOf(
        finder.findRequiredView(source, R.id.stat_tabs_indicator1, "tabIndictors"), 
        finder.findRequiredView(source, R.id.stat_tabs_indicator2, "tabIndictors"), 
        finder.findRequiredView(source, R.id.stat_tabs_indicator3, "tabIndictors")
    );
    // Names follow the same order, and each element is cast to TextView, so these ids must refer
    // to TextViews.
    target.tabNames = Finder.arrayOf(
        (TextView) finder.findRequiredView(source, R.id.stat_tabs_name1, "tabNames"), 
        (TextView) finder.findRequiredView(source, R.id.stat_tabs_name2, "tabNames"), 
        (TextView) finder.findRequiredView(source, R.id.stat_tabs_name3, "tabNames")
    );
  }

  /**
   * Nulls the four view fields, so any FMoney code that touches them after reset would throw a
   * NullPointerException.
   */
  public static void reset(FMoney target) {
    target.statTabsViewpager = null;
    target.toolbar = null;
    target.tabIndicators = null;
    target.tabNames = null;
  }
}
