/*
 * Click handler that forwards each click to the home fragment's onOptionsClick, holding no state
 * of its own.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

final class HomeOptionsClickListener implements View.OnClickListener {

    final FHome home;

    HomeOptionsClickListener(final FHome home) {
        this.home = home;
    }

    @Override
    public void onClick(final View view) {
        home.onOptionsClick();
    }
}
