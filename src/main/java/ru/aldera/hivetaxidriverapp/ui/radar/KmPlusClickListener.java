package ru.aldera.hivetaxidriverapp.ui.radar;

import android.view.View;

/**
 * Forwards clicks on the distance plus button to onKmStepClick, which steps 100 metres up.
 */
final class KmPlusClickListener implements View.OnClickListener {
    final FRadarEditor editor;

    KmPlusClickListener(FRadarEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View view) {
        editor.onKmStepClick(view);
    }
}
