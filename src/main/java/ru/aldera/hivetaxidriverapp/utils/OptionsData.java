/*
 * Plain settings holder that Gson maps to and from JSON under the short keys a to a7 set by
 * SerializedName. Because the JSON uses those keys and not the field names, a field can be renamed
 * without touching the JSON, while changing a key breaks data written with the old one.
 */
package ru.aldera.hivetaxidriverapp.utils;

import com.google.gson.annotations.SerializedName;

public class OptionsData {
    @SerializedName("a")
    public boolean enabled = true;
    @SerializedName("a2")
    public int count = 0;
    @SerializedName("a3")
    public float ratio = 0;
    @SerializedName("a4")
    public boolean fastMode = false;
    @SerializedName("a5")
    public boolean soundOn = false;
    @SerializedName("a6")
    public String label = "";
    @SerializedName("a7")
    public boolean autoStart = false;

    /**
     * Takes enabled as the last argument, unlike the order of the keys.
     */
    public OptionsData(int count, float ratio, boolean fastMode, boolean soundOn, String label, boolean autoStart, boolean enabled) {
        this.count = count;
        this.ratio = ratio;
        this.fastMode = fastMode;
        this.soundOn = soundOn;
        this.label = label;
        this.autoStart = autoStart;
        this.enabled = enabled;
    }
}
