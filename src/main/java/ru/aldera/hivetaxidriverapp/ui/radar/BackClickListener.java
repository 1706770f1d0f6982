/*
 * Click handler that forwards a tap to the editor's onBackClick, which applies settings and
 * leaves.
 */
package ru.aldera.hivetaxidriverapp.ui.radar;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final FRadarEditor editor;

    BackClickListener(FRadarEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View view) {
        editor.onBackClick();
    }
}
