/*
 * Hands each row view the adapter reports on to the fragment's onChildTapped, so pin and unpin
 * clicks end up in the fragment.
 */
package ru.aldera.hivetaxidriverapp.ui.push;

import android.view.View;

class PushPinListener implements PinListener {
    final PushListFragment fragment;

    PushPinListener(PushListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void setItemPinned(View itemView, boolean pinned) {
        fragment.onChildTapped(itemView);
    }
}
