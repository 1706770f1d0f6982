/*
 * Forwards every click on the view it is attached to to the given panel's onRouteInfoClick.
 */
package ru.aldera.hivetaxidriverapp.ui.views;

import android.view.View;

final class RouteInfoClickListener implements View.OnClickListener {
    final FTaximetrSlPanelRouteInfo panel;

    RouteInfoClickListener(FTaximetrSlPanelRouteInfo panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        panel.onRouteInfoClick();
    }
}
