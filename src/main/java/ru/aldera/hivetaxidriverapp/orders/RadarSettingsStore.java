/*
 * Loads and saves RadarSettings as a Gson JSON string under the key RadarModelSettings in the
 * private preferences_drivers SharedPreferences. When nothing is stored, or the stored template
 * list is null or empty, it builds three default templates, saves them and returns them, so a
 * returned RadarSettings has a non-empty template list.
 */
package ru.aldera.hivetaxidriverapp.orders;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.hivetaxi.driver.clubua.R;

import java.util.ArrayList;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.utils.OptionsData;

public class RadarSettingsStore {
    SharedPreferences prefs;

    public RadarSettingsStore(){
        prefs = ServiceLocator.getContext().getSharedPreferences("preferences_drivers", Context.MODE_PRIVATE);
    }

    public RadarSettings loadRadarSettings(){
        RadarSettings rs;
        String modelString = prefs.getString("RadarModelSettings", null);

        if (modelString == null){
            rs = createDefaultSettings();
        }
        else{
            Gson gson = new Gson();
            rs = gson.fromJson(modelString, RadarSettings.class);
            if (rs.templates == null || rs.templates.size() == 0){
                rs = createDefaultSettings();
            }
        }

        return rs;
    }

    public void saveRadarSettings(RadarSettings settings){
        Gson gson = new Gson();
        String json = gson.toJson(settings);
        // apply writes to disk asynchronously, but later getString calls on the same preferences
        // see the new value at once.
        prefs.edit().putString("RadarModelSettings", json).apply();
    }

    private RadarSettings createDefaultSettings(){
        ArrayList<OptionsData> templates = new ArrayList<>();
        OptionsData t = new OptionsData(0, 0.5f, false, true, App.instance.getString(R.string.radar_template_name) + " №1", true, true);
        templates.add(t);
        t = new OptionsData(250, 2.5f, true, false, App.instance.getString(R.string.radar_template_name) + " №2", false, true);
        templates.add(t);
        t = new OptionsData(300, 1, true, true, App.instance.getString(R.string.radar_template_name) + " №3", false, true);
        templates.add(t);

        // Defaults are saved immediately so later loads read them back instead of rebuilding them;
        // the radar flag starts off and the template names are the radar_template_name string with
        // suffixes №1 to №3.
        RadarSettings rs = new RadarSettings(templates, false);
        saveRadarSettings(rs);

        return rs;
    }
}
