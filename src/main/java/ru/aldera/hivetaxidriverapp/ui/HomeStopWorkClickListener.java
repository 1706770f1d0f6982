/*
 * Click handler that forwards each click to the home fragment's onStopWorkClick, holding no state
 * of its own.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

final class HomeStopWorkClickListener implements View.OnClickListener {

    final FHome home;

    HomeStopWorkClickListener(final FHome home) {
        this.home = home;
    }

    @Override
    public void onClick(final View view) {
        home.onStopWorkClick();
    }
}
