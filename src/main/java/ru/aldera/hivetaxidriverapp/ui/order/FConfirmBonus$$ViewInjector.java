/*
 * Binds the toolbar, amount field and currency label of FConfirmBonus, and attaches separate
 * listeners to its decline and accept buttons, which have no fields of their own. findRequiredView
 * fails with the given description when an id is missing, and reset clears only the three view
 * fields.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.hivetaxi.driver.clubua.R;

public class FConfirmBonus$$ViewInjector {
  public static void inject(Finder finder, final ru.aldera.hivetaxidriverapp.ui.order.FConfirmBonus target, Object source) {
    target.vToolbar = (android.support.v7.widget.Toolbar) finder.findRequiredView(source, R.id.cb_toolbar, "field 'vToolbar'");
    target.vMoney = (android.widget.EditText) finder.findRequiredView(source, R.id.cb_money, "field 'vMoney'");
    target.vRub = (android.widget.TextView) finder.findRequiredView(source, R.id.cb_rub, "field 'vRub'");
    View view;
    view = finder.findRequiredView(source, R.id.cb_button_decline, "method 'onButtonDeclineClicked'");
    view.setOnClickListener(
      new BonusFirstClickListener(target)
    );
    view = finder.findRequiredView(source, R.id.cb_button_accept, "method 'onButtonAcceptClicked'");
    view.setOnClickListener(
      new BonusSecondClickListener(target)
    );
  }

  public static void reset(ru.aldera.hivetaxidriverapp.ui.order.FConfirmBonus target) {
    target.vToolbar = null;
    target.vMoney = null;
    target.vRub = null;
  }
}
