/*
 * Calls showThemeDialog on the settings fragment for any click; the view is ignored.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

final class SettingsResetClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        settings.showThemeDialog();
    }

    final FSettingsDrivers settings;

    SettingsResetClickListener(FSettingsDrivers target) {
        settings = target;
    }
}
