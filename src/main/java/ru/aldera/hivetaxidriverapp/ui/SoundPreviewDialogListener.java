/*
 * Records the tapped index in the shared array and, for every key except the theme key, plays a
 * preview of that item's ringtone.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.content.DialogInterface;

import ru.aldera.hivetaxidriverapp.ServiceLocator;

class SoundPreviewDialogListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        selected[0] = which;
        if (!"theme_drivers_screen_item".equals(key)) {
            // The previous preview is stopped first so only one plays; a null ringtone for the
            // index plays nothing.
            if (settings.ringtone != null && settings.ringtone.isPlaying())
                settings.ringtone.stop();
            settings.ringtone = ServiceLocator.getStorage().getRingtone(which);
            if (settings.ringtone != null)
                settings.ringtone.play();
        }
    }

    final FSettingsDrivers settings;
    final int[] selected;
    final String key;

    SoundPreviewDialogListener(FSettingsDrivers target, int[] ai, String s) {
        settings = target;
        selected = ai;
        key = s;
    }
}
