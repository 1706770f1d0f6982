package ru.aldera.hivetaxidriverapp.ui.transfer;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.hivetaxi.driver.clubua.R;

/**
 * Binds the sum, call sign and toolbar views, and routes the continue button to onClickContinue.
 * Every id must exist in the layout.
 */
public class TransferMoneyStepOne$$ViewInjector {
  public static void inject(Finder finder, final ru.aldera.hivetaxidriverapp.ui.transfer.TransferMoneyStepOne target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.f_transfer_summ, "field 'fTransferSumm'");
    target.fTransferSumm = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.f_transfer_drivers, "field 'fTransferDrivers'");
    target.fTransferDrivers = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.transfer_toolbar, "field 'toolbar'");
    target.toolbar = (ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1) view;
    view = finder.findRequiredView(source, R.id.f_transfer_continue, "method 'onClickContinue'");
    view.setOnClickListener(
      new TransferStepOneClickListener(target)
    );
  }

  /**
   * Clears the view fields so the fragment holds no views after onDestroyView. The click listener
   * is not removed.
   */
  public static void reset(ru.aldera.hivetaxidriverapp.ui.transfer.TransferMoneyStepOne target) {
    target.fTransferSumm = null;
    target.fTransferDrivers = null;
    target.toolbar = null;
  }
}
