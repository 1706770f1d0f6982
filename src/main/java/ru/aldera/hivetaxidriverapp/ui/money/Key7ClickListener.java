package ru.aldera.hivetaxidriverapp.ui.money;

import android.view.View;

/**
 * Forwards clicks on key 7 to onClickKey, which appends the key's tag.
 */
final class Key7ClickListener implements View.OnClickListener {
    final FPayQiwiSetMoney fragment;

    Key7ClickListener(FPayQiwiSetMoney fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onClickKey(view);
    }
}
