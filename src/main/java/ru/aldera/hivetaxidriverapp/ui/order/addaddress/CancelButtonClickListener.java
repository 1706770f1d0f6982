package ru.aldera.hivetaxidriverapp.ui.order.addaddress;

import android.view.View;

/**
 * Leaves the route editor without sending anything; the view is ignored.
 */
class CancelButtonClickListener implements View.OnClickListener {
    final FAddEditAdress screen;

    CancelButtonClickListener(FAddEditAdress screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.onButtonCancel();
    }
}
