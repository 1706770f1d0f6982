/*
 * Click listener that forwards every click to the held StatusViewBig's onStatusClick, ignoring
 * which view was clicked.
 */
package ru.aldera.hivetaxidriverapp.ui.views;

import android.view.View;

final class StatusViewBigClickListener implements android.view.View.OnClickListener {

final StatusViewBig statusViewBig;

StatusViewBigClickListener(StatusViewBig statusViewBig) {
    this.statusViewBig = statusViewBig;
}

@Override
public final void onClick(View view) {
    this.statusViewBig.onStatusClick();
}
}
