/*
 * Click listener that calls onCancel on the held error-balance fragment, which in turn asks the
 * work activity to show the money screen.
 */
package ru.aldera.hivetaxidriverapp.ui.transfer;

import android.view.View;

final class TransferCancelClickListener implements View.OnClickListener {

    final TransferMoneyErrorBalanse fragment;

    TransferCancelClickListener(TransferMoneyErrorBalanse fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onCancel();
    }
}
