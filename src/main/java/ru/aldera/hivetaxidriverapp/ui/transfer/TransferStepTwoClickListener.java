/*
 * Click listener that forwards each click to the confirmation step's onClickContinue, which sends
 * the transfer confirmation.
 */
package ru.aldera.hivetaxidriverapp.ui.transfer;

import android.view.View;

final class TransferStepTwoClickListener implements View.OnClickListener {

    final TransferMoneyStepTwo fragment;

    TransferStepTwoClickListener(TransferMoneyStepTwo fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onClickContinue();
    }
}
