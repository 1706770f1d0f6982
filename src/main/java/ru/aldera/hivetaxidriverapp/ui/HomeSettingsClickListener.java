/*
 * Click handler that forwards each click to the home fragment's onSettingsClick, holding no state
 * of its own.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

final class HomeSettingsClickListener implements View.OnClickListener {

    final FHome home;

    HomeSettingsClickListener(final FHome home) {
        this.home = home;
    }

    @Override
    public void onClick(final View view) {
        home.onSettingsClick();
    }
}
