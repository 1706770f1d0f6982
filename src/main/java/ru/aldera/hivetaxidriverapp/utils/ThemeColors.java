/*
 * Resolves theme-dependent resources through the storage's pickByTheme: getThemeId returns the
 * chosen resource id, and getThemeColor loads that id's color from the app context.
 */
package ru.aldera.hivetaxidriverapp.utils;

import android.support.v4.content.ContextCompat;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;

public class ThemeColors {
    public static int getThemeColor(int attribute, int defaultId) {
        return ContextCompat.getColor(App.instance, ServiceLocator.getStorage().pickByTheme(attribute, defaultId));
    }

    public static int getThemeId(int attribute, int defaultId) {
        return ServiceLocator.getStorage().pickByTheme(attribute, defaultId);
    }
}
