package ru.aldera.hivetaxidriverapp.ui.orderslist;

import android.view.View;

/**
 * Forwards clicks on the first tab to the owning tabs fragment.
 */
final class OrdersTabsTab1Click implements View.OnClickListener {

    final FOrdersTabs tabs;

    OrdersTabsTab1Click(FOrdersTabs tabs) {
        this.tabs = tabs;
    }

    @Override
    public void onClick(View v) {
        tabs.onTab1Clicked();
    }
}
