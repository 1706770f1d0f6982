/*
 * Click handler for a dialog button that closes the dialog if it is showing and then exits the app
 * through the activity.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {

    final ActivityWork activity;
    final Dialog dialog;

    DialogDismissListener(final ActivityWork activity, final Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        // Any exception from the dismiss or the exit is caught and ignored, so the click never
        // throws.
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            activity.exitApp();
        } catch (IllegalArgumentException ee) {

        } catch (Exception ee) {

        }
    }
}
