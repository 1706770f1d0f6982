/*
 * Gson-serializable holder that maps a package name to its saved WindowPosition under the key
 * arrayMapWindowPos.
 */
package ru.aldera.hivetaxidriverapp.ui.window;

import com.google.gson.annotations.SerializedName;

/**
 * Хранилище позиций окна для каждого приложения
 */
public class WindowPositionStore {
    @SerializedName("arrayMapWindowPos")
    public android.support.v4.util.ArrayMap<String, WindowPosition> windowPositions;

    public WindowPositionStore(android.support.v4.util.ArrayMap<String, WindowPosition> positions) {
        windowPositions = positions;
    }

    public android.support.v4.util.ArrayMap<String, WindowPosition> getWindowPositions() {
        // The map is null if the constructor got null or the JSON lacked the key; an empty map is
        // then created, so callers always get a non-null map.
        if (windowPositions == null)
            windowPositions = new android.support.v4.util.ArrayMap<>();
        return windowPositions;
    }
}
