/*
 * Restyles a radio group on selection: the button the editor stored as selected goes back to the
 * theme's normal colour and typeface. The newly checked button gets a fixed colour in bold, and
 * its id becomes the stored selection.
 */
package ru.aldera.hivetaxidriverapp.ui.radar;

import android.graphics.Typeface;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.hivetaxi.driver.clubua.R;

import ru.aldera.hivetaxidriverapp.ServiceLocator;

class RadarTypeCheckListener implements RadioGroup.OnCheckedChangeListener {
    final FRadarEditor editor;

    RadarTypeCheckListener(FRadarEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Reset the previously selected button to the normal style, then highlight the new one
        RadioButton rb = (RadioButton) group.findViewById(editor.selectedRadioId);
        // editor.selectedRadioId must name a button in this group, or the lookup returns null and
        // this call throws.
        rb.setTextColor(editor.getColor(ServiceLocator.getStorage().pickByTheme(R.color.text_main, R.color.night_text_main)));
        rb.setTypeface(Typeface.DEFAULT);
        // Stored here so the next change resets this button.
        editor.selectedRadioId = checkedId;
        rb = (RadioButton) group.findViewById(checkedId);
        rb.setTextColor(editor.getColor(R.color.night_text_white));
        rb.setTypeface(Typeface.DEFAULT_BOLD);
    }
}
