/*
 * Click handler that forwards each click to the home fragment's onStandClick, holding no state of
 * its own.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

final class HomeStandClickListener implements View.OnClickListener {

    final FHome home;

    HomeStandClickListener(final FHome home) {
        this.home = home;
    }

    @Override
    public void onClick(final View view) {
        home.onStandClick();
    }
}
