package ru.aldera.hivetaxidriverapp.ui.money;

import android.view.View;

/**
 * Forwards clicks on the third filter tab to onTab3Clicked.
 */
final class MoneyTab3ClickListener implements View.OnClickListener {
    final FMoneyList fragment;

    MoneyTab3ClickListener(FMoneyList fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onTab3Clicked();
    }
}
