/*
 * Click handler forwarding to onShowCostEditClick, which focuses and selects the cost field only
 * while cost filtering is on.
 */
package ru.aldera.hivetaxidriverapp.ui.radar;

import android.view.View;

final class ShowCostEditListener implements View.OnClickListener {
    final FRadarEditor editor;

    ShowCostEditListener(FRadarEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View view) {
        editor.onShowCostEditClick();
    }
}
