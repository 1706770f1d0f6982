package ru.aldera.hivetaxidriverapp.ui.radar;

import android.view.MotionEvent;
import android.view.View;

/**
 * Forwards touches on the distance seek bar to onSeekBarTouch, which consumes them while distance
 * is off.
 */
final class SeekBarTouchListener implements View.OnTouchListener {
    final FRadarEditor editor;

    SeekBarTouchListener(FRadarEditor editor) {
        this.editor = editor;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return editor.onSeekBarTouch(view, event);
    }
}
