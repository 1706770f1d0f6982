package ru.aldera.hivetaxidriverapp.ui.money;

import android.view.View;

/**
 * Forwards clicks on key 3 to onClickKey, which appends the key's tag.
 */
final class Key3ClickListener implements View.OnClickListener {
    final FPayQiwiSetMoney fragment;

    Key3ClickListener(FPayQiwiSetMoney fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onClickKey(view);
    }
}
