/*
 * Static entry points for app versions. checkForUpdates starts a VersionCheckThread, which calls
 * onVersionReceived only for a newer server version; that stores the version and posts a bus event
 * from the background thread. Other helpers give the local version name, the update package path
 * and Play services availability.
 */
package ru.aldera.hivetaxidriverapp.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.io.File;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusNewVersionAvailable;
import ru.aldera.hivetaxidriverapp.network.rest.VersionResult;

public class UpdateHelper {

    public static String latestVersion;
    public static boolean versionChecked;

    public static void checkForUpdates() {
        new VersionCheckThread().start();
    }

    static void onVersionReceived(VersionResult result) {
        latestVersion = result.version;
        versionChecked = false;
        App.getBus().post(new BusNewVersionAvailable(result.version, false));
    }

    public static String getUpdateApkPath() {

        // The folder sits under the external storage root and is created when absent; the package
        // is always named up.apk inside it.
        String pathUpdates = Environment.getExternalStorageDirectory().toString() + "/temp_upload";

        File f = new File(pathUpdates);
        if (!f.exists()) {
            f.mkdir();
        }

        String apkFile =  pathUpdates + "/up.apk";

        Log.d("test_fail", apkFile);
        return apkFile;
    }

    public static String getAppVersionName() {
        try {
            Context context = ServiceLocator.getContext();
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            // Any failure, including one in getting the context or the package info, returns
            // "0.0.0", so DeviceInfo.getAppVersion still gets dot-separated parts.
            return "0.0.0";
        }
    }

    public static boolean isGooglePlayAvailable() {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(ServiceLocator.getContext()) ==
                ConnectionResult.SUCCESS;
    }

}
