/*
 * Calls confirmDeleteProfile on the settings fragment for any click, ignoring which view was
 * clicked.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

final class SettingsLogoutRequestClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        settings.confirmDeleteProfile();
    }

    final FSettingsDrivers settings;

    SettingsLogoutRequestClickListener(FSettingsDrivers target) {
        settings = target;
    }
}
