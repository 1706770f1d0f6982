/*
 * Click listener that calls onClose on the FModelObjPushNews it was built with, whichever view was
 * clicked.
 */
package ru.aldera.hivetaxidriverapp.ui.push;

import android.view.View;

final class PushModelNewsClickListener
        implements View.OnClickListener {

    final FModelObjPushNews news;

    PushModelNewsClickListener(FModelObjPushNews news) {
        this.news = news;
    }

    @Override
    public void onClick(View v) {
        news.onClose();
    }
}
