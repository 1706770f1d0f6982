/*
 * Click handler that moves the auto-start flag from oldTemplate to newTemplate, saves the whole
 * settings object through the radar's model, then redraws the template list. The flags are set on
 * the template objects themselves, so they reach storage only when store.templates holds those
 * same objects.
 */
package ru.aldera.hivetaxidriverapp.ui.radar;

import android.view.View;

import java.util.ArrayList;

import ru.aldera.hivetaxidriverapp.orders.RadarSettings;
import ru.aldera.hivetaxidriverapp.utils.OptionsData;

class ActivateTemplateListener implements View.OnClickListener {
    final FRadar radar;
    final RadarSettings store;
    final OptionsData oldTemplate, newTemplate;

    ActivateTemplateListener(FRadar radar, RadarSettings store, OptionsData oldTemplate, OptionsData newTemplate) {
        this.radar = radar;
        this.store = store;
        this.oldTemplate = oldTemplate;
        this.newTemplate = newTemplate;
    }

    @Override
    public void onClick(View view) {
        ArrayList<OptionsData> templates = store.templates;

        // Clearing the old flag before setting the new one leaves newTemplate flagged even when
        // both references point to the same template.
        oldTemplate.autoStart = false;
        newTemplate.autoStart = true;

        store .templates = templates;

        radar.radarModel.saveRadarSettings(store);

        // Re-render the template list
        radar.renderRadarList();
    }
}
