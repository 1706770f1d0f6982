/*
 * Holds the new-version fragment and forwards every click to it without checking or changing any
 * state, acting as the close action.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

/**
 * Passes clicks to FNewVersion.onNewversionCloseClicked.
 */
final class NewVersionPrimaryClickListener implements View.OnClickListener {

    final FNewVersion version;

    NewVersionPrimaryClickListener(final FNewVersion version) {
        this.version = version;
    }

    @Override
    public void onClick(final View view) {
        version.onNewversionCloseClicked();
    }
}
