package ru.aldera.hivetaxidriverapp.ui.orderslist;

import android.support.v4.view.bl;

/**
 * Only b(int) reacts, by redrawing the tabs; the other two callbacks do nothing.
 */
class OrdersTabsPageListener implements bl {

    final FOrdersTabs tabs;

    OrdersTabsPageListener(FOrdersTabs tabs) {
        this.tabs = tabs;
    }

    @Override
    public void a(int i, float v, int i2) {
    }

    @Override
    public void b(int i) {
        tabs.updateTabs();
    }

    @Override
    public void a(int i) {
    }
}
