/*
 * Forwards any click to the editor's cost switch handler; the clicked view is ignored.
 */
package ru.aldera.hivetaxidriverapp.ui.radar;

import android.view.View;

final class RadarPrimaryClickListener implements View.OnClickListener {
    final FRadarEditor editor;

    RadarPrimaryClickListener(FRadarEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View view) {
        editor.onCostSwitchClick();
    }
}
