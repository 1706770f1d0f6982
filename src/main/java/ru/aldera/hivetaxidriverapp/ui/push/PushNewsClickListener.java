/*
 * Holds an FPushNews and routes clicks from any view it is attached to; the clicked view is not
 * inspected.
 */
package ru.aldera.hivetaxidriverapp.ui.push;

import android.view.View;

/**
 * Forwards a click to news.onTabPush().
 */
final class PushNewsClickListener
        implements View.OnClickListener {

    final FPushNews news;

    PushNewsClickListener(FPushNews news) {
        this.news = news;
    }

    @Override
    public void onClick(View v) {
        news.onTabPush();
    }
}
