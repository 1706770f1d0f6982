/*
 * Binds the views of FOrdersTabs's layout to its fields and wires its click handlers, looking each
 * id up in source through ButterKnife's Finder. inject must run after the layout exists, because
 * every lookup is required. reset clears the same fields again, so the fragment drops its view
 * references. The three indicator views and the three name views are gathered into arrays in tab
 * order, and FOrdersTabs indexes them 0 to 2.
 */
package ru.aldera.hivetaxidriverapp.ui.orderslist;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hivetaxi.driver.clubua.R;

import ru.aldera.hivetaxidriverapp.ui.views.DefSwitch;
import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;

public class FOrdersTabs$$ViewInjector {
  /**
   * Each findRequiredView call throws when the id is absent from source, and the description
   * string names the field or method involved. A layout missing any of these ids stops injection
   * at that point. Each cast that follows assumes the found view's class matches the field type.
   */
  public static void inject(ButterKnife.Finder finder, final ru.aldera.hivetaxidriverapp.ui.orderslist.FOrdersTabs target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.orders_tabs_viewpager, "field 'mViewPager'");
    target.mViewPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.order_tabs_toolbar, "field 'vToolbar'");
    target.vToolbar = (ToolbarV1) view;
    view = finder.findRequiredView(source, R.id.radar_switcher, "field 'switcher'");
    target.switcher = (DefSwitch) view;
    view = finder.findRequiredView(source, R.id.radar_header, "field 'radarHeader'");
    target.radarHeader = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.radar_text_statys_info, "field 'radarTextStatysInfo'");
    target.radarTextStatysInfo = (TextView) view;
    view = finder.findRequiredView(source, R.id.radar_cost_statys_info, "field 'radarCostStatysInfo'");
    target.radarCostStatysInfo = (TextView) view;
    view = finder.findRequiredView(source, R.id.radar_km_info, "field 'radarKmInfo'");
    target.radarKmInfo = (TextView) view;
    view = finder.findRequiredView(source, R.id.radar_km, "field 'radarKm'");
    target.radarKm = (TextView) view;
    view = finder.findRequiredView(source, R.id.radar_currency_string, "field 'radarCurrencyString'");
    target.radarCurrencyString = (TextView) view;
    view = finder.findRequiredView(source, R.id.radar_prefix_info, "field 'radarPrefixInfo'");
    // radarPrefixInfo is declared as a plain View, so it needs no cast; the fragment only changes
    // its visibility.
    target.radarPrefixInfo = view;
    // This view is both a field and a click target, so it is looked up once and then given its
    // listener.
    view = finder.findRequiredView(source, R.id.button_driver_offline, "field 'buttonDriverOffline' and method 'setDriverOffline'");
    target.buttonDriverOffline = (LinearLayout) view;
    // DebouncingOnClickListener drops clicks that come right after an earlier one, so a quick
    // double tap calls setDriverOffline once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.setDriverOffline();
        }
      });
    // Views bound only for clicks are not stored in fields, so reset has nothing to clear for
    // them.
    view = finder.findRequiredView(source, R.id.radar_settings, "method 'onShowSettingsRadar'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onShowSettingsRadar();
        }
      });
    view = finder.findRequiredView(source, R.id.order_tabs_1, "method 'onTab1Clicked'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onTab1Clicked();
        }
      });
    view = finder.findRequiredView(source, R.id.order_tabs_2, "method 'onTab2Clicked'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onTab2Clicked();
        }
      });
    view = finder.findRequiredView(source, R.id.order_tabs_3, "method 'onTab3Clicked'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onTab3Clicked();
        }
      });
    // Array order follows id order, so index 0 is indicator1. updateTabs relies on this to match
    // pager positions 0, 1 and 2 to tabs one to three.
    target.tabIndictors = butterknife.ButterKnife.Finder.arrayOf((View) finder.findRequiredView(source, R.id.order_tabs_indicator1, "tabIndictors"), (View) finder.findRequiredView(source, R.id.order_tabs_indicator2, "tabIndictors"), (View) finder.findRequiredView(source, R.id.order_tabs_indicator3, "tabIndictors"));
    target.tabNames = butterknife.ButterKnife.Finder.arrayOf((TextView) finder.findRequiredView(source, R.id.order_tabs_name1, "tabNames"), (TextView) finder.findRequiredView(source, R.id.order_tabs_name2, "tabNames"), (TextView) finder.findRequiredView(source, R.id.order_tabs_name3, "tabNames"));
  }

  /**
   * Nulls every injected field; the click listeners set in inject stay on the views themselves.
   */
  public static void reset(ru.aldera.hivetaxidriverapp.ui.orderslist.FOrdersTabs target) {
    target.mViewPager = null;
    target.vToolbar = null;
    target.switcher = null;
    target.radarHeader = null;
    target.radarTextStatysInfo = null;
    target.radarCostStatysInfo = null;
    target.radarKmInfo = null;
    target.radarKm = null;
    target.radarCurrencyString = null;
    target.radarPrefixInfo = null;
    target.buttonDriverOffline = null;
    target.tabIndictors = null;
    target.tabNames = null;
  }
}
