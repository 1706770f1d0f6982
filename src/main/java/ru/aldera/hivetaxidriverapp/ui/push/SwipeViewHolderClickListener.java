/*
 * Click listener that calls dismiss on the SwipeViewHolder it was built with, whichever view was
 * clicked.
 */
package ru.aldera.hivetaxidriverapp.ui.push;

import android.view.View;

final class SwipeViewHolderClickListener
        implements View.OnClickListener {

    final SwipeViewHolder holder;

    SwipeViewHolderClickListener(SwipeViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.dismiss();
    }
}
