package ru.aldera.hivetaxidriverapp.ui.money;

import android.view.View;

/**
 * Forwards clicks on the delete key to onClickDel.
 */
final class DeleteKeyClickListener implements View.OnClickListener {
    final FPayQiwiSetMoney fragment;

    DeleteKeyClickListener(FPayQiwiSetMoney fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onClickDel(view);
    }
}
