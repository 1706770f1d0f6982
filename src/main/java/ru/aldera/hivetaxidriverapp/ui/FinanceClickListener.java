/*
 * Binds one FHome at construction and calls its openStatistic on each click, whatever view was
 * clicked.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

/**
 * Passes clicks on its view to FHome.openStatistic.
 */
final class FinanceClickListener implements View.OnClickListener {

    final FHome home;

    FinanceClickListener(final FHome home) {
        this.home = home;
    }

    @Override
    public void onClick(final View view) {
        home.openStatistic();
    }
}
