package ru.aldera.hivetaxidriverapp.ui.money;

import android.view.View;

/**
 * Forwards clicks on the second filter tab to onTab2Clicked.
 */
final class MoneyTab2ClickListener implements View.OnClickListener {
    final FMoneyList fragment;

    MoneyTab2ClickListener(FMoneyList fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onTab2Clicked();
    }
}
