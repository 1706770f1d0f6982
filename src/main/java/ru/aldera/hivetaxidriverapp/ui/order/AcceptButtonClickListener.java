/*
 * Forwards every click on the view it is attached to to the host FOrderWork's
 * onAcceptButtonClicked, whichever view was clicked.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

final class AcceptButtonClickListener implements View.OnClickListener {
    final FOrderWork host;

    AcceptButtonClickListener(FOrderWork host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.onAcceptButtonClicked();
    }
}
