/*
 * Click handler forwarding to onKmSwitchClick, which flips the distance filter and resets its
 * value to 100.
 */
package ru.aldera.hivetaxidriverapp.ui.radar;

import android.view.View;

final class KmSwitchListener implements View.OnClickListener
{
    final FRadarEditor editor;

    KmSwitchListener(FRadarEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View view) {
        editor.onKmSwitchClick();
    }
}
