package ru.aldera.hivetaxidriverapp.ui.money;

import android.view.View;

/**
 * Forwards clicks on the decimal point key to onClickKey, which appends the key's tag.
 */
final class KeyPointClickListener implements View.OnClickListener {
    final FPayQiwiSetMoney fragment;

    KeyPointClickListener(FPayQiwiSetMoney fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onClickKey(view);
    }
}
