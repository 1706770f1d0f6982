package ru.aldera.hivetaxidriverapp.ui.money;

import android.view.View;

/**
 * Forwards clicks on key 1 to onClickKey, which appends the key's tag.
 */
final class Key1ClickListener implements View.OnClickListener {
    final FPayQiwiSetMoney fragment;

    Key1ClickListener(FPayQiwiSetMoney fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onClickKey(view);
    }
}
