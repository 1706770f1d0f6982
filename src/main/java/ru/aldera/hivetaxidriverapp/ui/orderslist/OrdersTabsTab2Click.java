package ru.aldera.hivetaxidriverapp.ui.orderslist;

import android.view.View;

/**
 * Forwards clicks on the second tab to the owning tabs fragment.
 */
final class OrdersTabsTab2Click implements View.OnClickListener {

    final FOrdersTabs tabs;

    OrdersTabsTab2Click(FOrdersTabs tabs) {
        this.tabs = tabs;
    }

    @Override
    public void onClick(View v) {
        tabs.onTab2Clicked();
    }
}
