/*
 * Click listener that passes every click to the held StatusView's onStatusClick, ignoring the
 * clicked view.
 */
package ru.aldera.hivetaxidriverapp.ui.views;

import android.view.View;

final class StatusViewClickListener implements android.view.View.OnClickListener {

final StatusView statusView;

StatusViewClickListener(StatusView statusView) {
    this.statusView = statusView;
}

@Override
public final void onClick(View view) {
    this.statusView.onStatusClick();
}
}
