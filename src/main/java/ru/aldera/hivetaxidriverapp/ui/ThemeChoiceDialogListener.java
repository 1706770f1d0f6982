/*
 * Applies the language option at the shared selected index: stores its key as the locale,
 * refreshes the settings screen, closes the dialog and recreates the work activity.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.content.DialogInterface;

import java.util.ArrayList;

import ru.aldera.hivetaxidriverapp.ServiceLocator;

class ThemeChoiceDialogListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int i) {
        // The raw list is cast to SettingOption, so it must hold only those, and the index must be
        // within its range.
        SettingOption theme = (SettingOption) options.get(selected[0]);
        ServiceLocator.getStorage().setLocale(theme.key);
        settings.updateLocale();
        dialog.dismiss();
        settings.getWorkActivity().recreate();
    }

    final FSettingsDrivers settings;
    final ArrayList options;
    final int[] selected;

    ThemeChoiceDialogListener(FSettingsDrivers target, ArrayList arraylist, int[] ai) {
        settings = target;
        options = arraylist;
        selected = ai;
    }
}
