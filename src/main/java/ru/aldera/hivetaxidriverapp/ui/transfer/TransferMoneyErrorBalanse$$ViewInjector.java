/*
 * Binds the error-balance fragment to its inflated layout by finding the info text view and
 * storing it in the fragment. It then sets listeners on the cancel and send buttons that call
 * onCancel and onSendSumm. reset clears only the text field, so the listeners stay on the views.
 */
package ru.aldera.hivetaxidriverapp.ui.transfer;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.hivetaxi.driver.clubua.R;

public class TransferMoneyErrorBalanse$$ViewInjector {
  public static void inject(Finder finder, final ru.aldera.hivetaxidriverapp.ui.transfer.TransferMoneyErrorBalanse target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.f_transfer_info, "field 'fTransferInfo'");
    target.fTransferInfo = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.f_transfer_cancel, "method 'onCancel'");
    view.setOnClickListener(
      new TransferCancelClickListener(target)
    );
    view = finder.findRequiredView(source, R.id.f_transfer_send_summ, "method 'onSendSumm'");
    view.setOnClickListener(
      new TransferSendClickListener(target)
    );
  }

  public static void reset(ru.aldera.hivetaxidriverapp.ui.transfer.TransferMoneyErrorBalanse target) {
    target.fTransferInfo = null;
  }
}
