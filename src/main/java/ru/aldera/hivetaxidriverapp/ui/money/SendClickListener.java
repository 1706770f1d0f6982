package ru.aldera.hivetaxidriverapp.ui.money;

import android.view.View;

/**
 * Forwards clicks on the pay button to onClickSend.
 */
final class SendClickListener implements View.OnClickListener {
    final FPayQiwiSetMoney fragment;

    SendClickListener(FPayQiwiSetMoney fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onClickSend(view);
    }
}
