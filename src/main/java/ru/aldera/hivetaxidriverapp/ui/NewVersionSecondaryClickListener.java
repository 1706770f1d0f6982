/*
 * Holds the new-version fragment and forwards every click to it without checking or changing any
 * state, acting as the store action.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

/**
 * Passes clicks to FNewVersion.onNewversionOpenmarketClicked.
 */
final class NewVersionSecondaryClickListener implements View.OnClickListener {

    final FNewVersion version;

    NewVersionSecondaryClickListener(final FNewVersion version) {
        this.version = version;
    }

    @Override
    public void onClick(final View view) {
        version.onNewversionOpenmarketClicked();
    }
}
