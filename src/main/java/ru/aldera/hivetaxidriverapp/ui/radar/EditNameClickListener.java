/*
 * Click handler that forwards to onEditNameClick, opening the keyboard with the name field focused
 * and selected.
 */
package ru.aldera.hivetaxidriverapp.ui.radar;

import android.view.View;

final class EditNameClickListener implements View.OnClickListener
{
    final FRadarEditor editor;

    EditNameClickListener(FRadarEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View view) {
        editor.onEditNameClick();
    }
}
