package ru.aldera.hivetaxidriverapp.ui.money;

import android.view.View;

/**
 * Finish button of the Qiwi success screen: returns to the money screen, which asks for the new
 * balance.
 */
final class FinishClickListener implements View.OnClickListener {
    final FPayQiwiSuccess fragment;

    FinishClickListener(FPayQiwiSuccess fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getWorkActivity().showMoney();
    }
}
