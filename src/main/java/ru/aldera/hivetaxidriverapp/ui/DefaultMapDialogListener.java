/*
 * Stores the map index held in a shared one-element array as the def_maps preference, then
 * refreshes the settings screen's maps value and closes the dialog.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.content.DialogInterface;

import ru.aldera.hivetaxidriverapp.ServiceLocator;

class DefaultMapDialogListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int i) {
        ServiceLocator.getStorage().setIntPreference("def_maps", selected[0]);
        settings.updateMapsValue();
        dialog.dismiss();
    }

    final FSettingsDrivers settings;
    final int[] selected;

    DefaultMapDialogListener(FSettingsDrivers target, int[] ai) {
        settings = target;
        selected = ai;
    }
}
