package ru.aldera.hivetaxidriverapp.ui.radar;

import android.view.View;

/**
 * Forwards clicks on the cost minus button to onCostStepClick, which subtracts the checked step.
 */
final class CostMinusClickListener implements View.OnClickListener {
    final FRadarEditor editor;

    CostMinusClickListener(FRadarEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View view) {
        editor.onCostStepClick(view);
    }
}
