/*
 * Click handler that forwards each click to the home fragment's onPopupCloseClick, holding no
 * state of its own.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

final class HomePopupCloseClickListener implements View.OnClickListener {

    final FHome home;

    HomePopupCloseClickListener(final FHome home) {
        this.home = home;
    }

    @Override
    public void onClick(final View view) {
        home.onPopupCloseClick();
    }
}
