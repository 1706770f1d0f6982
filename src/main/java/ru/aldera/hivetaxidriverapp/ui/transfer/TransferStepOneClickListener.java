/*
 * Click listener that forwards each click to the first transfer step's onClickContinue, which
 * validates the input and sends the request.
 */
package ru.aldera.hivetaxidriverapp.ui.transfer;

import android.view.View;

final class TransferStepOneClickListener implements View.OnClickListener {

    final TransferMoneyStepOne fragment;

    TransferStepOneClickListener(TransferMoneyStepOne fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onClickContinue();
    }
}
