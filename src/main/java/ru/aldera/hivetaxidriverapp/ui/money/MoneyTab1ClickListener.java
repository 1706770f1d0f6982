package ru.aldera.hivetaxidriverapp.ui.money;

import android.view.View;

/**
 * Forwards clicks on the first filter tab to onTab1Clicked.
 */
final class MoneyTab1ClickListener implements View.OnClickListener {
    final FMoneyList fragment;

    MoneyTab1ClickListener(FMoneyList fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onTab1Clicked();
    }
}
