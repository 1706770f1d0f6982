/*
 * Dialog button handler that dismisses the dialog and nothing more; no preference or selection is
 * changed.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.content.DialogInterface;

class SettingsDismissDialogListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
    }

    final FSettingsDrivers settings;

    SettingsDismissDialogListener(FSettingsDrivers target) {
        settings = target;
    }
}
