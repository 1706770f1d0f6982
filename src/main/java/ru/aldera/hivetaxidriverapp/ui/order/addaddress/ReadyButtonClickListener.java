package ru.aldera.hivetaxidriverapp.ui.order.addaddress;

import android.view.View;

/**
 * Sends the edited route; the view is ignored.
 */
class ReadyButtonClickListener implements View.OnClickListener {
    final FAddEditAdress screen;

    ReadyButtonClickListener(FAddEditAdress screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.onReady();
    }
}
