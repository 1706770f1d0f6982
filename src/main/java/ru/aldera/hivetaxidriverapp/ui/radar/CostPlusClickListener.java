package ru.aldera.hivetaxidriverapp.ui.radar;

import android.view.View;

/**
 * Forwards clicks on the cost plus button to onCostStepClick, which adds the checked step.
 */
final class CostPlusClickListener implements View.OnClickListener {
    final FRadarEditor editor;

    CostPlusClickListener(FRadarEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View view) {
        editor.onCostStepClick(view);
    }
}
