/*
 * Click listener that calls onSendSumm on the held error-balance fragment, reopening step one with
 * its stored amount and call sign.
 */
package ru.aldera.hivetaxidriverapp.ui.transfer;

import android.view.View;

final class TransferSendClickListener implements View.OnClickListener {

    final TransferMoneyErrorBalanse fragment;

    TransferSendClickListener(TransferMoneyErrorBalanse fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onSendSumm();
    }
}
