/*
 * Keeps the FPayQiwiSelectPhone fragment given to its constructor and calls its onShowTutorial on
 * each click; the clicked view is not passed on.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.view.View;

/**
 * Forwards clicks on the how-it-works link to onShowTutorial.
 */
final class ShowTutorialClickListener implements View.OnClickListener {
    final FPayQiwiSelectPhone fragment;

    ShowTutorialClickListener(FPayQiwiSelectPhone fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onShowTutorial();
    }
}
