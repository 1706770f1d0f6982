/*
 * Static helpers that act on system services reached through the application context from
 * ServiceLocator. They report GPS and location provider status, show or hide the soft keyboard,
 * vibrate briefly and format the app version for display. getDeviceInfo joins provider status, the
 * formatted version, build fields, Play services availability and screen size into one multi-line
 * report, so it relies on getProvidersInfo and getAppVersion each returning a single ready-made
 * string.
 */
package ru.aldera.hivetaxidriverapp.utils;

import android.content.Context;
import android.location.LocationManager;
import android.os.Build;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.List;

import ru.aldera.hivetaxidriverapp.ServiceLocator;

public class DeviceInfo {

    public static boolean isGpsEnabled() {
        // Checks only the GPS provider, so a device with network location on but GPS off gives
        // false.
        LocationManager locationManager = (LocationManager) ServiceLocator.getContext().getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public static String getProvidersInfo() {

        LocationManager locationManager = (LocationManager) ServiceLocator.getContext().getSystemService(Context.LOCATION_SERVICE);

        String result = "Геолокация:\n";
        // Only enabled providers are listed, and the passive provider is skipped, so a list
        // holding nothing but passive counts as no location.
        List<String> providersList = locationManager.getProviders(true);
        if (providersList.size() == 0 || (providersList.size() == 1 && LocationManager.PASSIVE_PROVIDER.equals(providersList.get(0)))) {
            // This replaces the header instead of appending to it, so in this case the method
            // returns this text alone.
            result = "нет разрешенных/отключена";
        } else {
            for (String provider : providersList) {
                if (!LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                    result += provider + ", ";
                }
            }
            // Example: with gps, network and passive enabled, the loop builds the header plus
            // "gps, network, "; trim drops the final space and the substring drops the comma,
            // leaving "gps, network".
            result = result.trim();
            result = result.substring(0, result.length()-1);

            Log.d("testpr", "providersList-"+result);
        }
        return result;
    }

    /**
     * Hides the input method for the window the given view is attached to; a null view does
     * nothing.
     */
    public static void hideKeyboard(Context context, View editText) {
        if (editText != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public static void showKeyboard(EditText et) {
        if (et != null) {
            InputMethodManager imm = (InputMethodManager) et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(et, 0);
        }
    }

    public static void vibrate(){
        Vibrator v = (Vibrator)ServiceLocator.getContext().getSystemService(Context.VIBRATOR_SERVICE);
        v.vibrate(100);
    }

    public static String getAppVersion(){
        String nowVersion = UpdateHelper.getAppVersionName();

        String version = "";

        // Splits on literal dots: "1.2.3" becomes "1.2 (build 3)", "1.7" becomes "1 (build 7)",
        // and a version with no dot is returned unchanged.
        String[] arrVer = nowVersion.split("\\.");

        // the last part is shown as the build number
        version = arrVer[0];
        for (int i = 1; i < arrVer.length; i++) {
            if (i == arrVer.length - 1){
                version += " " +
                        "(build " + arrVer[i] + ")";
            }else {
                version += "." + arrVer[i];
            }
        }

        return version;
    }

    public static String getDeviceInfo() {
        DisplayMetrics displaymetrics = ServiceLocator.getContext().getResources().getDisplayMetrics();

        String appInfo =
                DeviceInfo.getProvidersInfo() +
                        "\nВерсия: " + DeviceInfo.getAppVersion() +
                        "\nAndroid OS SDK_INT: " + Build.VERSION.SDK_INT +
                        "\nDEVICE: " + Build.DEVICE +
                        "\nPRODUCT: " + Build.PRODUCT +
                        "\nMANUFACTURER: " + Build.MANUFACTURER +
                        "\nBRAND: " + Build.BRAND +
                        "\nMODEL: " + Build.MODEL +
                        "\nGOOGLE: " + UpdateHelper.isGooglePlayAvailable() +
                        "\nDENSITY: " + displaymetrics.density +
                        "\nDISPLAY: " + displaymetrics.widthPixels + "px" + " X " + displaymetrics.heightPixels + "px" +
                        "\nDISPLAY_DP: " + FormatUtils.pxToDp(displaymetrics.widthPixels) + "dp" + " X " + FormatUtils.pxToDp(displaymetrics.heightPixels) + "dp";
        return appInfo;
    }

}
