/*
 * Click listener that forwards every click to onClickDone on the held TransferMoneyFinish
 * fragment.
 */
package ru.aldera.hivetaxidriverapp.ui.transfer;

import android.view.View;

final class TransferFinishClickListener implements View.OnClickListener {

    final TransferMoneyFinish fragment;

    TransferFinishClickListener(TransferMoneyFinish fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onClickDone();
    }
}
