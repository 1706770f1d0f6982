/*
 * Resets the setting named by key to -1, stopping any ringtone preview first. It then rebuilds the
 * sound pool and recreates the work activity.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.content.DialogInterface;

import ru.aldera.hivetaxidriverapp.ServiceLocator;

class SettingChangeDialogListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int i) {
        if (settings.ringtone != null && settings.ringtone.isPlaying())
            settings.ringtone.stop();
        ServiceLocator.getStorage().setIntPreference(key, -1);
        // For the theme key, the reset also turns auto-screen on and sets the mode from
        // isNightTime after updateDayNight: night gives 0 and day gives 1.
        if ("theme_drivers_screen_item".equals(key)) {
            ServiceLocator.getStorage().setAutoScreen(true);
            ServiceLocator.getStorage().updateDayNight();
            ServiceLocator.getStorage().setThemeMode(ServiceLocator.getStorage().isNightTime() ? 0 : 1);
        }
        // The sound pool is rebuilt and the activity is recreated for any key.
        ServiceLocator.getSoundPlayer().recreate();
        // Recreation is skipped when no work activity is attached.
        ActivityWork work = settings.getWorkActivity();
        if (work != null) {
            work.recreate();
        }
    }

    final FSettingsDrivers settings;
    final String key;

    SettingChangeDialogListener(FSettingsDrivers target, String s) {
        settings = target;
        key = s;
    }
}
