package ru.aldera.hivetaxidriverapp.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.CountDownTimer;

import com.google.gson.Gson;
import com.hivetaxi.driver.clubua.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServerConfig;
import ru.aldera.hivetaxidriverapp.ui.window.WindowPosition;
import ru.aldera.hivetaxidriverapp.ui.window.WindowPositionStore;

/**
 * Driver settings kept in the "preferences_drivers" file. The device ringtone list is read once
 * here, and timers are kept for automatic theme switching and for stopping a ringtone.
 */
public class AppSettings {

    public int nightStart = 0;
    public int nightEnd = 0;

    /**
     * Name of the app the driver came back from, handed once to the taximeter window.
     */
    public String parentAppId;

    public boolean autoTheme = true;

    private Ringtone[] ringtones;
    private String[] ringtoneTitles = null;

    public String currentLocale;
    private CountDownTimer themeTimer;
    private boolean themeOverridden = false;
    private CountDownTimer ringtoneTimer;
    private SharedPreferences prefs;
    private ArrayList<String> knownPackages = new ArrayList<>();

    public AppSettings(Context context)
    {
        knownPackages.add("ru.aldera.hivetaxidriverapp.psakh");

        RingtoneManager manager = new RingtoneManager(context);
        manager.setType(RingtoneManager.TYPE_ALL);

        // Получаем список всех доступных рингтонов
        int rCount = manager.getCursor().getCount();
        // The title and ringtone arrays share indices. A ringtone that fails to load gets an empty
        // title, so both arrays stay aligned.
        String[] titles = new String[rCount];
        Ringtone[] mRingtones = new Ringtone[rCount];
        for (int i = 0; i < rCount; i++) {
            mRingtones[i] = manager.getRingtone(i);
            titles[i] = (mRingtones[i] != null) ? mRingtones[i].getTitle(context) : "";
        }
        this.ringtoneTitles = titles;
        this.ringtones = mRingtones;

        this.prefs = context.getSharedPreferences("preferences_drivers", Context.MODE_PRIVATE);
    }

    /**
     * Reads preferences on every call. When nothing is stored yet, an empty store is created and
     * written back first.
     */
    private WindowPositionStore loadWindowStore() {
        String json = prefs.getString("w_t_s_pos_", null);
        return json == null ? createNewWindowStore() : new Gson().fromJson(json, WindowPositionStore.class);
    }

    private WindowPositionStore createNewWindowStore() {
        WindowPositionStore result = new WindowPositionStore(new android.support.v4.util.ArrayMap<String, WindowPosition>());
        saveWindowStore(result);
        return result;
    }

    private void saveWindowStore(WindowPositionStore store) {
        if (store == null) return;
        prefs.edit().putString("w_t_s_pos_", new Gson().toJson(store)).apply();
    }

    /**
     * A null tag is stored under "home". Each call rewrites the whole JSON store.
     */
    public void setWindow(String tag, WindowPosition windowPosition) {
        if (tag == null) tag = "home";
        WindowPositionStore store = loadWindowStore();
        store.getWindowPositions().put(tag, windowPosition);
        saveWindowStore(store);
    }

    /**
     * Returns null when no position is stored for the tag.
     */
    public WindowPosition getWindow(String tag) {
        android.support.v4.util.ArrayMap<String, WindowPosition> windows = loadWindowStore().getWindowPositions();
        if (!windows.containsKey(tag)) {
            windows.put(tag, null);
        }
        return windows.get(tag);
    }

    public boolean getThemeOverridden() {
        return themeOverridden;
    }

    public void setThemeOverridden(boolean value) {
        themeOverridden = value;
    }

    /**
     * In auto mode the light style is used only while isNightTime() is true, and every call
     * restarts the 15 s theme check. Otherwise any stored mode other than 0 gives the dark style.
     */
    public int getThemeStyle() {
        int theStyle = R.style.AppTheme_Light;
        if (isAutoScreen())
        {
            if (!isNightTime()) {
                theStyle = R.style.AppTheme_Dark;
            }
            scheduleThemeCheck();
        }
        else
        {
            if (getThemeMode() != 0)
                theStyle = R.style.AppTheme_Dark;
        }
        return theStyle;
    }

    public int getOrderDialogStyle() {
        return getThemeMode() == 0 ? R.style.OrderDialog : R.style.OrderDialogNight;
    }

    public void clearPreferences()
    {
        prefs.edit().clear().apply();
    }

    /**
     * Sets the theme mode preference (1 for night (dark), 0 for day (light))
     * @param mode The selected mode
     */
    public void setThemeMode(int mode) {
        prefs.edit().putInt("theme_drivers_screen_item", mode).apply();
    }

    /**
     * Gets the theme mode preference
     * @return (1 for night (dark), 0 for day (light))
     */
    public int getThemeMode() {
        return prefs.getInt("theme_drivers_screen_item", 0);
    }

    public void setLocale(String locale)
    {
        setStringPreference("locale_config", locale);
    }

    public String getLocale()
    {
        return prefs.getString("locale_config", getDefaultLocale());
    }

    /**
     * "uz", "be", "kk" and "uk" get the Russian language name and "my" gets the English one. The
     * name is written in that language itself, e.g. "kk" yields
     * Locale("ru").getDisplayName(Locale("ru")), capitalized.
     */
    public String getLanguageName(String code) {
        String mapCode = code;

        for (String copy : new String[]{"uz", "be", "kk", "uk"}) {
            if (copy.equals(code)) {
                mapCode = "ru";
                break;
            }
        }

        if ("my".equals(code)) mapCode = "en";

        Locale mapLocale = new Locale(mapCode);
        String langName = mapLocale.getDisplayName(mapLocale);
        return capitalize(langName);
    }

    /**
     * Null or empty input gives "". Only the first character is upper-cased, using the default
     * locale.
     */
    public String capitalize(String line) {
        return (line == null || line.isEmpty()) ? ""
                : line.substring(0, 1).toUpperCase() + line.substring(1);
    }

    public String getRingtoneTitle(int index) {
        return index < 0 || index >= ringtoneTitles.length ? "" : ringtoneTitles[index];
    }

    /**
     * Arms a 5000 ms timer that stops the ringtone at this index if it is still playing. Any
     * earlier timer is cancelled, so only the latest index is stopped. An out-of-range or unloaded
     * index arms nothing.
     */
    public void playRingtone(int index)
    {
        if (ringtoneTimer != null) {
            ringtoneTimer.cancel();
        }
        if (getRingtone(index) != null) {
            ringtoneTimer = new RingtoneStopTimer(this, 5000, 100, index);
            ringtoneTimer.start();
        }
    }

    public Ringtone getRingtone(int index) {
        return index < 0 || index >= ringtones.length ? null : ringtones[index];
    }

    public boolean isLightTheme() {
        return getThemeMode() == 0;
    }

    /**
     * Return the resource identifier according to the theme applied
     * @param light A resource to use when the app is in the light theme
     * @param night A resource to use when the app is in the night theme
     * @return The resource to use for the current theme
     */
    public int pickByTheme(int light, int night) {
        return isLightTheme() ? light : night;
    }

    /**
     * Cancelling first keeps a single check chain. ThemeCheckTimer calls this again when it
     * finishes, so checks repeat every 15 s while auto mode stays on.
     */
    public void scheduleThemeCheck() {
        if (themeTimer != null) {
            themeTimer.cancel();
        }
        themeTimer = new ThemeCheckTimer(this, 15000, 1000);
        themeTimer.start();
    }

    /**
     * Time is compared as HHMM, e.g. 21:30 gives 2130. Both bounds are exclusive. A range whose
     * start is above its end matches no time.
     */
    public boolean isNightTime() {
        Calendar calendar = Calendar.getInstance();
        int now = calendar.get(Calendar.HOUR_OF_DAY) * 100 + calendar.get(Calendar.MINUTE);
        return now > getNightStart() && now < getNightEnd();
    }

    /**
     * Recomputes the sun times that isNightTime compares against.
     */
    public void updateDayNight() {
        new SunTimeCalculator().recalculate();
    }

    public boolean isAutoScreen() {
        return prefs.getBoolean("key_auto_screen", true);
    }

    public void setAutoScreen(boolean value) {
        prefs.edit().putBoolean("key_auto_screen", value).apply();
    }

    public String[] getRingtoneTitles() {
        return ringtoneTitles;
    }

    /**
     * A value of 0 is treated as not yet computed and triggers a recalculation before the field is
     * read.
     */
    private int getNightStart() {
        if (nightStart == 0)
            new SunTimeCalculator().recalculate();
        return nightStart;
    }

    private int getNightEnd() {
        if (nightEnd == 0)
            new SunTimeCalculator().recalculate();
        return nightEnd;
    }

    private boolean isKnownPackage(String packageName)
    {
        return knownPackages.contains(packageName);
    }

    /**
     * Uses the first server language and maps "bl" to "be". An empty languages array throws
     * ArrayIndexOutOfBoundsException.
     */
    private String getDefaultLocale() {
        String result = ServerConfig.languages[0];
        if ("bl".equals(result)) result = "be";
        return result;
    }

    /**
     * Returns -1 when the key is absent. getBooleanPreference returns true when absent.
     */
    public int getIntPreference(String key) {
        return prefs.getInt(key, -1);
    }

    public void setIntPreference(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void setStringPreference(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void setBooleanPreference(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void setFloatPreference(String key, float value) {
        prefs.edit().putFloat(key, value).apply();
    }

    public boolean getBooleanPreference(String key) {
        return prefs.getBoolean(key, true);
    }

    /**
     * The key is the app version name, so a flag set under one version is not seen once the name
     * changes.
     */
    public boolean isUpdateInProgress() {
        return prefs.getBoolean(UpdateHelper.getAppVersionName(), false);
    }

    /**
     * A stored value wins. The default is 1 only when that package is in knownPackages.
     */
    public int getDefaultMaps() {
        return prefs.getInt("def_maps", isKnownPackage("com.hivetaxi.driver.clubua") ? 1 : 0);
    }

    /**
     * Получить индекс приложения-навигатора, выбранного по умолчанию
     * @return Выбранный по умолчанию навигатор
     */
    public int getNaviIndex() {
        return prefs.getInt("driversNaviVER1", 0);
    }

    /**
     * Выбрать приложение-навигатор, из списка по умолчанию
     * @param value - выбранный номер навигатора
     */
    public void setNaviIndex(int value) {
        prefs.edit().putInt("driversNaviVER1", value).apply();
    }

    /**
     * Получить идентификатор пакета выбанного по умолчанию навигатор
     * @return Выбранный по умолчанию навигатор
     */
    public String getNaviId() {
        // The stored index goes straight into the array. A value outside it throws
        // ArrayIndexOutOfBoundsException.
        return App.instance.getResources().getStringArray(R.array.navilistId)[getNaviIndex()];
    }

    /**
     * Get the stored local login server url
     */
    public String getLocalLoginServerUrl() {
        return prefs.getString("LocalLoginServerUrl", "");
    }

    /**
     * Set the local login server url
     * @param url A server url to store
     */
    public void setLocalLoginServerUrl(String url) {
        prefs.edit().putString("LocalLoginServerUrl", url).apply();
    }

    /**
     * Получить масштаб размера шрифта в приложении
     */
    public float getTextSize() {
        return prefs.getFloat("DefTextSize", 1f);
    }

    /**
     * Whether the driver asked to be released, to get new orders while finishing the current one.
     */
    public boolean isOrdersDischarging() {
        return prefs.getBoolean("orders_discharging", false);
    }

    public void setOrdersDischarging(boolean value) {
        prefs.edit().putBoolean("orders_discharging", value).apply();
    }

    /**
     * Whether taxi stands are offered while the driver has orders of his own.
     */
    public boolean isStandsWithOrdersAllowed() {
        return prefs.getBoolean("stands_with_orders", false);
    }

    /**
     * Marks an update to this version as started or not; isUpdateInProgress reads the mark of the
     * running version.
     */
    public void setUpdateVersion(String version, boolean inProgress) {
        setBooleanPreference(version, inProgress);
    }

    /**
     * Returns null when no location has been stored.
     */
    public Location getLastLocation() {
        String locJson = prefs.getString("lastLocation", null);
        return locJson != null ? new Gson().fromJson(locJson, Location.class) : null;
    }
}
