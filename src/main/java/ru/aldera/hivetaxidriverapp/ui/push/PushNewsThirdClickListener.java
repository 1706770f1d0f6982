/*
 * Holds an FPushNews and routes clicks from any view it is attached to; the clicked view is not
 * inspected.
 */
package ru.aldera.hivetaxidriverapp.ui.push;

import android.view.View;

/**
 * Forwards a click to news.homeLeft().
 */
final class PushNewsThirdClickListener
        implements View.OnClickListener {

    final FPushNews news;

    PushNewsThirdClickListener(FPushNews news) {
        this.news = news;
    }

    @Override
    public void onClick(View v) {
        news.homeLeft();
    }
}
