/*
 * Calls showMapsDialog on the settings fragment for any click, ignoring the clicked view.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

final class SettingsVehicleClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        settings.showMapsDialog();
    }

    final FSettingsDrivers settings;

    SettingsVehicleClickListener(FSettingsDrivers target) {
        settings = target;
    }
}
