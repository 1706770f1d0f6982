/*
 * Click handler that forwards each click, with the clicked view, to the home fragment's
 * onWorkButtonClick.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

final class HomeWorkButtonClickListener implements View.OnClickListener {

    final FHome home;

    HomeWorkButtonClickListener(final FHome home) {
        this.home = home;
    }

    @Override
    public void onClick(final View view) {
        home.onWorkButtonClick(view);
    }
}
