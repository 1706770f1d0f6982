/*
 * Binds the balance value text and the add-balance button into an AMoneyList$HHeader, and wires
 * clicks on the add and transfer buttons to onAddBalance and onTransferBalance through debounced
 * listeners.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.hivetaxi.driver.clubua.R;

public class AMoneyList$HHeader$$ViewInjector {
  public static void inject(Finder finder, final AMoneyList$HHeader target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.money_list_header_balance_value, "field 'moneyListHeaderBalanceValue'");
    target.moneyListHeaderBalanceValue = (TextView) view;
    view = finder.findRequiredView(source, R.id.money_list_header_add_balance, "field 'moneyListHeaderAddBalance' and method 'onAddBalance'");
    target.moneyListHeaderAddBalance = view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onAddBalance();
        }
      });
    // The transfer button is looked up only to attach its click handler; no field holds it, so
    // reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.money_list_header_transfer_balance, "method 'onTransferBalance'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onTransferBalance();
        }
      });
  }

  /**
   * Nulls the two stored view fields; the click listeners already installed stay on the views.
   */
  public static void reset(AMoneyList$HHeader target) {
    target.moneyListHeaderBalanceValue = null;
    target.moneyListHeaderAddBalance = null;
  }
}
