/*
 * Click handler that forwards each click to the home fragment's onExitClick, holding no state of
 * its own.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

final class HomeExitClickListener implements View.OnClickListener {

    final FHome home;

    HomeExitClickListener(final FHome home) {
        this.home = home;
    }

    @Override
    public void onClick(final View view) {
        home.onExitClick();
    }
}
