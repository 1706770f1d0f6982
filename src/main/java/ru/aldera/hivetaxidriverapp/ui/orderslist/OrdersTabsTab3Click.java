package ru.aldera.hivetaxidriverapp.ui.orderslist;

import android.view.View;

/**
 * Forwards clicks on the third tab to the owning tabs fragment.
 */
final class OrdersTabsTab3Click implements View.OnClickListener {

    final FOrdersTabs tabs;

    OrdersTabsTab3Click(FOrdersTabs tabs) {
        this.tabs = tabs;
    }

    @Override
    public void onClick(View v) {
        tabs.onTab3Clicked();
    }
}
