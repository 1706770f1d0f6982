/*
 * Fetches the published version for this package name through the version API, away from the main
 * thread, and compares it with the installed version name. It calls UpdateHelper.onVersionReceived
 * only when the remote version is newer. Any failure, a non-numeric version part among them, is
 * caught and logged.
 */
package ru.aldera.hivetaxidriverapp.utils;

import android.content.Context;
import android.util.Log;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.network.rest.VersionResult;

final class VersionCheckThread extends Thread {

    @Override
    public void run() {
        try {
            Context context = ServiceLocator.getContext();
            VersionResult versionResult = ServiceLocator.getVersionApi().getCurrentVersion(context.getPackageName());

            String verDrivers = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;

            String[] verGoogle = versionResult.version.split("\\.");
            String[] verDRiver = verDrivers.split("\\.");

            Log.d("verGoogle", "verGoogle=" + versionResult.version);
            Log.d("verGoogle", "verDrivers=" + verDrivers);
            // version parts are compared from left to right when both have the same number of parts
            if (verGoogle.length > verDRiver.length) {
                UpdateHelper.onVersionReceived(versionResult);
            } else if (verGoogle.length == verDRiver.length) {
                for (int i = 0; i < verGoogle.length; i++) {
                    int verGoogleInt = Integer.parseInt(verGoogle[i]);
                    int verDriverInt = Integer.parseInt(verDRiver[i]);
                    if (verGoogleInt > verDriverInt) {
                        UpdateHelper.onVersionReceived(versionResult);
                        break;
                    } else if (verGoogleInt < verDriverInt) {
                        break;
                    }
                }
            }
        } catch (Exception e) {
            Log.e("test", "", e);
        }
    }
}
