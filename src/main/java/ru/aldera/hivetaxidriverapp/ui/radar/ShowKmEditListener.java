/*
 * Click handler forwarding to onShowKmEditClick, which focuses and selects the distance field only
 * while distance filtering is on.
 */
package ru.aldera.hivetaxidriverapp.ui.radar;

import android.view.View;

final class ShowKmEditListener implements View.OnClickListener
{
    final FRadarEditor editor;

    ShowKmEditListener(FRadarEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View view) {
        editor.onShowKmEditClick();
    }
}
