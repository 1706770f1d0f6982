/*
 * Radar settings stored as JSON under the keys a1 (templates) and a2 (on/off flag). Radius and
 * alert speed both come from the active template: the first with autoStart set, else the first in
 * the list.
 */
package ru.aldera.hivetaxidriverapp.orders;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import ru.aldera.hivetaxidriverapp.utils.OptionsData;

public class RadarSettings {

    @SerializedName("a1")
    public ArrayList<OptionsData> templates = new ArrayList<>();
    @SerializedName("a2")
    public boolean radarEnabled = false;

    public RadarSettings(ArrayList<OptionsData> templates, boolean radarEnabled){
        this.templates = templates;
        this.radarEnabled = radarEnabled;
    }

    public OptionsData getActiveTemplate(){
        for (OptionsData o: templates) {
            if (o.autoStart){
                return o;
            }
        }

        // get(0) throws on an empty list; RadarSettingsStore replaces empty loaded lists with
        // defaults.
        return templates.get(0);
    }

    public float getRadarRadius(){
        OptionsData o = getActiveTemplate();
        if (o.soundOn){
            return o.ratio * 1000;
        }
        else {
            return 10000;
        }
    }

    public int getAlertSpeed(){
        OptionsData o = getActiveTemplate();
        if (o.fastMode){
            return o.count;
        }
        else {
            return 0;
        }
    }
}
