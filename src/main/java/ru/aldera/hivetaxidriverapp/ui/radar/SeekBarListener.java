package ru.aldera.hivetaxidriverapp.ui.radar;

import android.widget.SeekBar;

/**
 * Writes the dragged seek bar position, in metres, into the distance field. Changes made in code
 * are left alone, because the step buttons set the field themselves.
 */
class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final FRadarEditor editor;

    SeekBarListener(FRadarEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            editor.editorKmEditText.setText(String.valueOf(progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
