/*
 * Hands the tapped view itself to onSoundItemClick on the settings fragment.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

final class SettingsRowClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        settings.onSoundItemClick(v);
    }

    final FSettingsDrivers settings;

    SettingsRowClickListener(FSettingsDrivers target) {
        settings = target;
    }
}
