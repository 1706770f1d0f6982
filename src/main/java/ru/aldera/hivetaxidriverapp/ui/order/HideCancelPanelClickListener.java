/*
 * Forwards every click on its view to the host FOrderWork's hideCancelPanel, without looking at
 * the clicked view.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

final class HideCancelPanelClickListener implements View.OnClickListener {
    final FOrderWork host;

    HideCancelPanelClickListener(FOrderWork host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.hideCancelPanel();
    }
}
