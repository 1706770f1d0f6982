/*
 * Stores each tapped index in the shared one-element array, replacing any earlier pick before the
 * confirming listener reads it.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.content.DialogInterface;

class ThirdChoiceIndexDialogListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int i) {
        selected[0] = i;
    }

    final FSettingsDrivers settings;
    final int[] selected;

    ThirdChoiceIndexDialogListener(FSettingsDrivers target, int[] ai) {
        settings = target;
        selected = ai;
    }
}
