/*
 * On confirm, saves the index picked in the shared array under key and stops any ringtone preview.
 * It then rebuilds the sound pool and recreates the work activity.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.content.DialogInterface;

import ru.aldera.hivetaxidriverapp.ServiceLocator;

class SettingSelectDialogListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int i) {
        // -1 means no item was tapped, so the stored value and any playing preview are left as
        // they are.
        if (selected[0] != -1) {
            ServiceLocator.getStorage().setIntPreference(key, selected[0]);
            if (settings.ringtone != null && settings.ringtone.isPlaying())
                settings.ringtone.stop();
        }

        // Logic beyond the selection list
        if ("theme_drivers_screen_item".equals(key)) {
            // Mode 2 is auto: the theme is set from the time of day, e.g. night stores mode 0 and
            // day stores mode 1; any other mode turns auto-screen off.
            if (ServiceLocator.getStorage().getThemeMode() == 2) { // 2 - theme_auto
                ServiceLocator.getStorage().setAutoScreen(true);
                ServiceLocator.getStorage().updateDayNight();
                boolean isDayTime = !ServiceLocator.getStorage().isNightTime();

                ServiceLocator.getStorage().setThemeMode(isDayTime ? 1:0); // 1 - день, 0 - ночь
            } else {
                ServiceLocator.getStorage().setAutoScreen(false);
            }
        }
        // The sound pool is rebuilt and the activity is recreated even when nothing was picked.
        ServiceLocator.getSoundPlayer().recreate();
        // Recreation is skipped when the fragment has no work activity.
        ActivityWork activity = settings.getWorkActivity();
        if (activity != null) {
            activity.recreate();
        }
    }

    final FSettingsDrivers settings;
    final int[] selected;
    final String key;

    SettingSelectDialogListener(FSettingsDrivers target, int[] ai, String s) {
        settings = target;
        selected = ai;
        key = s;
    }
}
