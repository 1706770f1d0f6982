/*
 * On confirm, wipes the stored login and preference data, including the loginActivity shared
 * preferences. It then closes the dialog, restarts the app and calls the settings screen's
 * runInBackground.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import ru.aldera.hivetaxidriverapp.ServiceLocator;

class LogoutDialogListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int i) {

        // Чистим данные авторизации былые
        ServiceLocator.getPrefs().clearAll();
        ServiceLocator.getStorage().clearPreferences();

        // Чистим данные активити тоже
        SharedPreferences aprefs = ServiceLocator.getContext().getSharedPreferences("loginActivity", Context.MODE_PRIVATE);
        aprefs.edit().clear().apply();

        // Убиваем активность
        ActivityWork activity = settings.getWorkActivity();
        // The activity is captured before dismissing; the restart is skipped when the fragment has
        // no work activity, but runInBackground is still called.
        dialog.dismiss();
        if (activity != null)
            activity.restartApp();

        // Идем в бессмертие
        settings.runInBackground();
    }

    final FSettingsDrivers settings;

    LogoutDialogListener(FSettingsDrivers target) {
        settings = target;
    }
}
