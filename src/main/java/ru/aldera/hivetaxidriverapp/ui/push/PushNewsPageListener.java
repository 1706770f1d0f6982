/*
 * Page-change listener that keeps the mode of an FPushNews equal to the selected page index and
 * refreshes its counters for that page. Scroll callbacks are ignored.
 */
package ru.aldera.hivetaxidriverapp.ui.push;

import android.support.v4.view.ViewPager;

class PushNewsPageListener implements ViewPager.OnPageChangeListener {
    final FPushNews news;

    PushNewsPageListener(FPushNews news) {
        this.news = news;
    }

    @Override
    public void onPageScrolled(final int i, final float v, final int i2) {

    }

    @Override
    public void onPageSelected(final int position) {
        // mode is written before updateCounters, so any code reading news.mode during the update
        // already sees the new page.
        news.mode = position;
        news.updateCounters(news.mode);
    }

    @Override
    public void onPageScrollStateChanged(final int i) {

    }
}
