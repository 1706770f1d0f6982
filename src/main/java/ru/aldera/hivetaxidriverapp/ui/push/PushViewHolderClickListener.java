/*
 * Click listener that calls dismiss on the PushViewHolder it was built with, whichever view was
 * clicked.
 */
package ru.aldera.hivetaxidriverapp.ui.push;

import android.view.View;

final class PushViewHolderClickListener
        implements View.OnClickListener {

    final PushViewHolder holder;

    PushViewHolderClickListener(PushViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.dismiss();
    }
}
