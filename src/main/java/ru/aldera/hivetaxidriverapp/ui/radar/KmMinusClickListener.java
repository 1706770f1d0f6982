package ru.aldera.hivetaxidriverapp.ui.radar;

import android.view.View;

/**
 * Forwards clicks on the distance minus button to onKmStepClick, which steps 100 metres down.
 */
final class KmMinusClickListener implements View.OnClickListener {
    final FRadarEditor editor;

    KmMinusClickListener(FRadarEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View view) {
        editor.onKmStepClick(view);
    }
}
