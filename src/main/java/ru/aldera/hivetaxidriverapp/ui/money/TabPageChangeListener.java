/*
 * Holds the FMoney screen and calls its updateTabs each time a page becomes selected. Scroll
 * progress and scroll state changes are ignored, so the tabs change only on selection.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.support.v4.view.ViewPager;

/**
 * Redraws the money screen's tabs when another page is selected.
 */
class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final FMoney money;

    TabPageChangeListener(FMoney money) {
        this.money = money;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        money.updateTabs();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
