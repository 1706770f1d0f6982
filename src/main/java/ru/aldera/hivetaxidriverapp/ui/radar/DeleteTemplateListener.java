/*
 * Click handler that finds the template's position in the settings list and asks the work activity
 * to open the radar editor at that position.
 */
package ru.aldera.hivetaxidriverapp.ui.radar;

import android.view.View;

import java.util.ArrayList;

import ru.aldera.hivetaxidriverapp.orders.RadarSettings;
import ru.aldera.hivetaxidriverapp.utils.OptionsData;

class DeleteTemplateListener implements View.OnClickListener {

    final FRadar radar;
    final RadarSettings store;
    final OptionsData template;

    DeleteTemplateListener(FRadar radar, RadarSettings store, OptionsData template) {
        this.radar = radar;
        this.store = store;
        this.template = template;
    }

    @Override
    public void onClick(View view) {
        ArrayList<OptionsData> templates = store.templates;

        // indexOf compares with equals and gives the first match, or -1 when the template is not
        // in the list.
        radar.getWorkActivity().showRadarEditor(templates.indexOf(template));
    }
}
