/*
 * Click handler forwarding to onSaveClick, which saves a new template or offers to delete an
 * edited one.
 */
package ru.aldera.hivetaxidriverapp.ui.radar;

import android.view.View;

final class SaveTemplateListener implements View.OnClickListener {
    final FRadarEditor editor;

    SaveTemplateListener(FRadarEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View view) {
        editor.onSaveClick();
    }
}
