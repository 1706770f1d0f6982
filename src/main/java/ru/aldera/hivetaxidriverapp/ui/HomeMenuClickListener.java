/*
 * Click handler that forwards each click to the home fragment's onMenuClick, holding no state of
 * its own.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

final class HomeMenuClickListener implements View.OnClickListener {

    final FHome home;

    HomeMenuClickListener(final FHome home) {
        this.home = home;
    }

    @Override
    public void onClick(final View view) {
        home.onMenuClick();
    }
}
