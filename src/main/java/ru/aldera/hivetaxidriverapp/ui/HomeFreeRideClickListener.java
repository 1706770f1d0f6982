/*
 * Click handler that forwards each click to the home fragment's onFreeRideClick, holding no state
 * of its own.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

final class HomeFreeRideClickListener implements View.OnClickListener {

    final FHome home;

    HomeFreeRideClickListener(final FHome home) {
        this.home = home;
    }

    @Override
    public void onClick(final View view) {
        home.onFreeRideClick();
    }
}
