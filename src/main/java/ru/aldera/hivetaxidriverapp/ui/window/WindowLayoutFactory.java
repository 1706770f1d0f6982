/*
 * Builds the window parameters and root container for the taximeter overlay. createLayoutParams
 * gives a wrap-content system alert window that does not take focus, anchored top-start so x and y
 * are offsets from that corner; createContainer gives the vertical LinearLayout that show fills
 * with the inflated layout.
 */
package ru.aldera.hivetaxidriverapp.ui.window;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.LinearLayout;

/**
 * Фабрика для создания LayoutParams и LinearLayout контейнера
 */
public class WindowLayoutFactory {

    /**
     * Создаёт LayoutParams для overlay окна
     */
    public static WindowManager.LayoutParams createLayoutParams() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT
        );
        // Makes layoutParams.x and y measured from the top-start corner, which the saved positions
        // and drag deltas assume.
        params.gravity = Gravity.TOP | Gravity.START;
        return params;
    }

    /**
     * Создаёт LinearLayout контейнер для overlay
     */
    public static LinearLayout createContainer(Context context) {
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        // Only the container's own params; WindowManager places the window with the params passed
        // to addView.
        layoutParams.gravity = Gravity.CENTER;
        container.setLayoutParams(layoutParams);
        return container;
    }

}
