/*
 * Builds the navigator dialog from the names array with the stored index pre-checked. Only a tap
 * on a row changes anything; the cancel button closes the dialog and leaves the stored choice as
 * it was.
 */
package ru.aldera.hivetaxidriverapp.ui.navi;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.hivetaxi.driver.clubua.R;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.ui.ActivityWork;

/**
 * Lets the driver pick the navigator (R.array.navilist, parallel to R.array.navilistId). The
 * choice is stored at once and written into the settings row's label.
 */
public class NaviChooser {

    public static void show(ActivityWork activity, final TextView label) {
        // No dialog is shown for a missing or finishing activity, since the dialog needs a live
        // window to attach to.
        if (activity == null || activity.isFinishing()) return;
        final String[] names = activity.getResources().getStringArray(R.array.navilist);
        int checked = ServiceLocator.getStorage().getNaviIndex();
        new AlertDialog.Builder(activity)
                .setTitle(R.string.make_choice)
                .setSingleChoiceItems(names, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The index is saved before the label changes, and which is always a row
                        // of names, so the label shows the stored name.
                        ServiceLocator.getStorage().setNaviIndex(which);
                        label.setText(names[which]);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.f_transfer_cancel, null)
                .show();
    }
}
