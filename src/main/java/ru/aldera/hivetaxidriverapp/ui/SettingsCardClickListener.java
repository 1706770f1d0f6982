/*
 * Opens the box-order dialog on the settings fragment for any click; the clicked view is ignored.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

final class SettingsCardClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        settings.showBoxOrderDialog();
    }

    final FSettingsDrivers settings;

    SettingsCardClickListener(FSettingsDrivers target) {
        settings = target;
    }
}
