/*
 * Click handler that forwards each click to the home fragment's onActualOrdersClick, holding no
 * state of its own.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

final class HomeActualOrdersClickListener implements View.OnClickListener {

    final FHome home;

    HomeActualOrdersClickListener(final FHome home) {
        this.home = home;
    }

    @Override
    public void onClick(final View view) {
        home.onActualOrdersClick();
    }
}
