/*
 * Saves the box-order choice held in a shared one-element array, refreshes the settings screen and
 * closes the dialog.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.content.DialogInterface;

import ru.aldera.hivetaxidriverapp.ServiceLocator;

class BoxOrderDialogListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int i) {
        // Index 0 stores true; any other index, such as 1, stores false.
        ServiceLocator.getStorage().setBooleanPreference("is_show_box_order", selected[0] == 0);
        settings.updateBoxOrder();
        dialog.dismiss();
    }

    final FSettingsDrivers settings;
    final int[] selected;

    BoxOrderDialogListener(FSettingsDrivers target, int[] ai) {
        settings = target;
        selected = ai;
    }
}
