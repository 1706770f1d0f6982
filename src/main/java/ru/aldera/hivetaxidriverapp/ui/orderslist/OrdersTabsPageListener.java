package ru.aldera.hivetaxidriverapp.ui.orderslist;

import android.support.v4.view.ViewPager;

/**
 * Only onPageSelected reacts, by redrawing the tabs; the other two callbacks do nothing.
 */
class OrdersTabsPageListener implements ViewPager.OnPageChangeListener {

    final FOrdersTabs tabs;

    OrdersTabsPageListener(FOrdersTabs tabs) {
        this.tabs = tabs;
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {
    }

    @Override
    public void onPageSelected(int i) {
        tabs.updateTabs();
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
