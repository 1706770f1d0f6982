/*
 * Confirm-dialog handler that removes the template at the editor's current index from a radar
 * settings object, saves those settings, then returns to the radar screen.
 */
package ru.aldera.hivetaxidriverapp.ui.radar;

import android.content.DialogInterface;

import ru.aldera.hivetaxidriverapp.orders.RadarSettings;

class RadarDeleteConfirmListener implements DialogInterface.OnClickListener {
    final FRadarEditor editor;
    final RadarSettings item;

    RadarDeleteConfirmListener(FRadarEditor editor, RadarSettings item) {
        this.editor = editor;
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // editor.index is read when the button is clicked, not when this listener is built.
        item.templates.remove(editor.index);
        editor.templateStore.saveRadarSettings(item);
        editor.getWorkActivity().showRadar();
    }
}
