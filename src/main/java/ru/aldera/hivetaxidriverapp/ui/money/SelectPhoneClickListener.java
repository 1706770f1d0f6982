/*
 * Keeps the FPayQiwiSelectPhone fragment given to its constructor and calls its
 * onClickButtonSelectPhone on each click; the clicked view is not passed on.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.view.View;

/**
 * Forwards clicks on the continue button to onClickButtonSelectPhone.
 */
final class SelectPhoneClickListener implements View.OnClickListener {
    final FPayQiwiSelectPhone fragment;

    SelectPhoneClickListener(FPayQiwiSelectPhone fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onClickButtonSelectPhone();
    }
}
