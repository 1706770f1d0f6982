/*
 * Forwards any click to the editor's sound switch handler; which view was clicked is not used.
 */
package ru.aldera.hivetaxidriverapp.ui.radar;

import android.view.View;

final class RadarSecondaryClickListener implements View.OnClickListener {
    final FRadarEditor editor;

    RadarSecondaryClickListener(FRadarEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View view) {
        editor.onSoundSwitchClick();
    }
}
