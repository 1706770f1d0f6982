/*
 * Touch handler that drags the taximeter overlay and treats a nearly still touch as a tap.
 * ACTION_DOWN records the window's start position and the raw pointer, ACTION_MOVE shifts the
 * window by the pointer delta and saves it, and ACTION_UP opens AWindowBox only if the owner's
 * dragging flag still marks a tap.
 */
package ru.aldera.hivetaxidriverapp.ui.window;

import android.view.MotionEvent;
import android.view.View;

class OverlayTouchListener implements View.OnTouchListener {
    final TaximeterOverlayWindow owner;
    private int downX;
    private int downY;
    private float rawDownX;
    private float rawDownY;

    OverlayTouchListener(TaximeterOverlayWindow owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The flag is true while the gesture still counts as a tap; MOVE clears it once
                // the pointer strays 3 px or more.
                owner.dragging = true;
                downX = owner.layoutParams.x;
                downY = owner.layoutParams.y;
                rawDownX = event.getRawX();
                rawDownY = event.getRawY();
                return true;

            case MotionEvent.ACTION_UP:
                // Если был только тап (не перетаскивание), открываем AWindowBox
                if (owner.dragging) {
                    AWindowBox.launch(owner.context, owner.orderId, owner.targetPackage);
                }
                return true;

            case MotionEvent.ACTION_MOVE:
                // New position is start plus raw screen delta, e.g. start x 40 with the pointer
                // going from 100 to 130 gives x 70; it is saved on every move.
                owner.layoutParams.x = downX + (int) (event.getRawX() - rawDownX);
                owner.layoutParams.y = downY + (int) (event.getRawY() - rawDownY);
                owner.savePosition();

                // Обновляем позицию
                owner.windowManager.updateViewLayout(owner.container, owner.layoutParams);

                // Сдвиг меньше 3 пикселей по горизонтали и вертикали считается тапом
                owner.dragging = Math.abs((int) (event.getRawX() - rawDownX)) < 3
                        && Math.abs((int) (event.getRawY() - rawDownY)) < 3;
                return true;
        }
        // Other actions, such as cancel, fall through unhandled.
        return false;
    }
}
