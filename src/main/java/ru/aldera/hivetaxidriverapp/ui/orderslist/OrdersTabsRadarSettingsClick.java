package ru.aldera.hivetaxidriverapp.ui.orderslist;

import android.view.View;

/**
 * Forwards clicks to the owning tabs fragment's radar settings opener.
 */
final class OrdersTabsRadarSettingsClick implements View.OnClickListener {

    final FOrdersTabs tabs;

    OrdersTabsRadarSettingsClick(FOrdersTabs tabs) {
        this.tabs = tabs;
    }

    @Override
    public void onClick(View v) {
        tabs.onShowSettingsRadar();
    }
}
