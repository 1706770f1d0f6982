/*
 * Calls showLanguageDialog on the settings fragment whenever clicked; the clicked view is not
 * used.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

final class SettingsProfileClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        settings.showLanguageDialog();
    }

    final FSettingsDrivers settings;

    SettingsProfileClickListener(FSettingsDrivers target) {
        settings = target;
    }
}
