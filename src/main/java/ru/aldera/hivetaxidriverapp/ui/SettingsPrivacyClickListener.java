/*
 * Calls openNaviDialog on the settings fragment for any click; the clicked view itself is not
 * read.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

final class SettingsPrivacyClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        settings.openNaviDialog();
    }

    final FSettingsDrivers settings;

    SettingsPrivacyClickListener(FSettingsDrivers target) {
        settings = target;
    }
}
