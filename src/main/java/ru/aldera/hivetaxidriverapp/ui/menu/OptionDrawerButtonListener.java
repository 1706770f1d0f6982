/*
 * Click listener that forwards every click on its view to the drawer's onCallDispClicked,
 * whichever view was clicked.
 */
package ru.aldera.hivetaxidriverapp.ui.menu;

import android.view.View;

final class OptionDrawerButtonListener implements View.OnClickListener {
    final FOptionDrawer drawer;

    OptionDrawerButtonListener(FOptionDrawer drawer) {
        this.drawer = drawer;
    }

    @Override
    public void onClick(View v) {
        drawer.onCallDispClicked();
    }
}
