/*
 * Binds the three filter tab TextViews of a filter row into an AMoneyList$HFilter and routes each
 * tab's clicks to the matching onTabNClicked method; reset clears those fields again. Each lookup
 * uses findRequiredView, which throws with the quoted description if the id is missing from the
 * inflated layout, so a filter layout must contain all three ids.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.hivetaxi.driver.clubua.R;

public class AMoneyList$HFilter$$ViewInjector {
  public static void inject(Finder finder, final AMoneyList$HFilter target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.money_list_filter_tab1, "field 'moneyListFilterTab1' and method 'onTab1Clicked'");
    target.moneyListFilterTab1 = (TextView) view;
    // ButterKnife's debouncing listener ignores a second click that arrives before the first has
    // been dispatched, so a quick double tap selects the filter only once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onTab1Clicked();
        }
      });
    view = finder.findRequiredView(source, R.id.money_list_filter_tab2, "field 'moneyListFilterTab2' and method 'onTab2Clicked'");
    target.moneyListFilterTab2 = (TextView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onTab2Clicked();
        }
      });
    view = finder.findRequiredView(source, R.id.money_list_filter_tab3, "field 'moneyListFilterTab3' and method 'onTab3Clicked'");
    target.moneyListFilterTab3 = (TextView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onTab3Clicked();
        }
      });
  }

  /**
   * Nulls only the three view fields; the click listeners already set on the views and the
   * holder's listener field stay as they are.
   */
  public static void reset(AMoneyList$HFilter target) {
    target.moneyListFilterTab1 = null;
    target.moneyListFilterTab2 = null;
    target.moneyListFilterTab3 = null;
  }
}
