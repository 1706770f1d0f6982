/*
 * Forwards every click on its view to the host FOrderWork's showCancelPanel, without looking at
 * the clicked view.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

final class ShowCancelPanelClickListener implements View.OnClickListener {
    final FOrderWork host;

    ShowCancelPanelClickListener(FOrderWork host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.showCancelPanel();
    }
}
