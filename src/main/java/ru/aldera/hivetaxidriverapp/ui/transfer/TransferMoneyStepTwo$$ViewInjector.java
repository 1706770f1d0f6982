/*
 * Binds the confirmation step by finding the recipient name, call sign and amount text views and
 * the toolbar by id, and assigning them to the fragment. It also makes the continue button call
 * onClickContinue. A missing id makes the lookup fail at bind time. reset clears all four view
 * fields but leaves the click listener on the button.
 */
package ru.aldera.hivetaxidriverapp.ui.transfer;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.hivetaxi.driver.clubua.R;

public class TransferMoneyStepTwo$$ViewInjector {
  public static void inject(Finder finder, final ru.aldera.hivetaxidriverapp.ui.transfer.TransferMoneyStepTwo target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.f_transfer_name, "field 'fioView'");
    target.fioView = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.f_transfer_bort, "field 'bortView'");
    target.bortView = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.f_transfer_summ, "field 'summView'");
    target.summView = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.transfer_toolbar, "field 'toolbar'");
    target.toolbar = (ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1) view;
    view = finder.findRequiredView(source, R.id.f_transfer_continue, "method 'onClickContinue'");
    view.setOnClickListener(
      new TransferStepTwoClickListener(target)
    );
  }

  public static void reset(ru.aldera.hivetaxidriverapp.ui.transfer.TransferMoneyStepTwo target) {
    target.fioView = null;
    target.bortView = null;
    target.summView = null;
    target.toolbar = null;
  }
}
