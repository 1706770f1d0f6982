/*
 * Mutable x/y pair for the overlay, read and written by Gson under the keys mParamsX and mParamsY.
 */
package ru.aldera.hivetaxidriverapp.ui.window;

import com.google.gson.annotations.SerializedName;

public class WindowPosition {
    @SerializedName("mParamsX")
    public int posX;
    @SerializedName("mParamsY")
    public int posY;

    public WindowPosition(int x, int y) {
        posX = x;
        posY = y;
    }
}
