/*
 * Tests whether a point lies inside a view's layout bounds shifted by the view's current
 * translation.
 */
package ru.aldera.hivetaxidriverapp.ui.push;

import android.view.View;

public class HitTestUtils {
    public static boolean isPointInView(View view, int x, int y) {
        final int offsetX = Math.round(view.getTranslationX());
        final int offsetY = Math.round(view.getTranslationY());

        final int left = view.getLeft() + offsetX;
        final int right = view.getRight() + offsetX;
        final int top = view.getTop() + offsetY;
        final int bottom = view.getBottom() + offsetY;

        // Both edges count as inside; e.g. left 10, right 110 and translationX -20.4 (rounded to
        // -20) give -10..90, so x 95 misses.
        final boolean result = (x >= left) && (x <= right) && (y >= top) && (y <= bottom);

        return result;
    }
}
