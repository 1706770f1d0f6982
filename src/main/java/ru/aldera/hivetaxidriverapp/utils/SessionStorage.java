/*
 * Keeps the login session in one private SharedPreferences file: credentials, the connected flag,
 * local server list, on-behalf worker data and a few flags. Every setter writes with apply(), so
 * changes are committed in the background.
 */
package ru.aldera.hivetaxidriverapp.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class SessionStorage {

    private SharedPreferences prefs;

    public SessionStorage(Context context) {
        final String COMMON_PREF_NAME = "com.aldera.hive.taxi.android.driver.mobile";
        this.prefs = context.getSharedPreferences(COMMON_PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Wipes every key in this file, credentials included, so hasCredentials and isConnected give
     * false afterwards.
     */
    public void clearAll()
    {
        prefs.edit().clear().apply();
    }

    public String getIdentity()
    {
        return prefs.getString("identity", null);
    }

    public void setIdentity(String identity)
    {
        prefs.edit().putString("identity", identity).apply();
    }

    public String getSecret()
    {
        return prefs.getString("secret", null);
    }

    public void setSecret(String secret)
    {
        prefs.edit().putString("secret", secret).apply();
    }

    public String getDeviceProfile() {
        return prefs.getString("Device-Profile0", null);
    }

    /**
     * With nothing stored, the default "{}" parses to an object whose serverList is null, so
     * callers get null until setLocalServers has run.
     */
    public List<String> getLocalServers() {
        String json = prefs.getString("LOCAL_SERVERS", "{}");
        return new Gson().fromJson(json, LocalServerList.class).serverList;
    }

    public void setLocalServers(List<String> servers) {
        LocalServerList obj = new LocalServerList(this);
        obj.serverList = new ArrayList<>();
        for (String s : servers) {
            obj.serverList.add(s);
        }
        // The owner field is transient, so only the list is written, e.g. {"list":["a","b"]}.
        prefs.edit().putString("LOCAL_SERVERS", new Gson().toJson(obj)).apply();
    }

    /**
     * A stored true flag counts only while credentials exist.
     */
    public boolean isConnected()
    {
        return prefs.getBoolean("connected", false) && hasCredentials();
    }

    public void setConnected(boolean value)
    {
        prefs.edit().putBoolean("connected", value).apply();
    }

    /**
     * The key is the running app version name, so after a version change this reads false until
     * set again.
     */
    public boolean isStoredFlagSet() {
        return prefs.getBoolean(UpdateHelper.getAppVersionName(), false);
    }

    public void setStoredFlag(boolean value) {
        prefs.edit().putBoolean(UpdateHelper.getAppVersionName(), value).apply();
    }

    /**
     * Either a device profile or an identity is enough; the secret is not checked.
     */
    public boolean hasCredentials() {
        return getDeviceProfile() != null || getIdentity() != null;
    }

    public void setOwner(String value) {
        prefs.edit().putString("other", value).apply();
    }

    public String getOwner() {
        // Falls back to "driver" when nothing was stored.
        return prefs.getString("other", "driver");
    }

    public long getOnBehalfWorkerId(){
        return prefs.getLong("OnBehalfWorkerId", 0L);
    }

    public void setOnBehalfWorkerId(long workerId)
    {
        prefs.edit().putLong("OnBehalfWorkerId", workerId).apply();
    }

    public String getDriverPin() {
        return prefs.getString("driverPin", "");
    }

    public void setDriverPin(String value) {
        prefs.edit().putString("driverPin", value).apply();
    }

    /**
     * An empty login ends work on behalf of another worker, so the stored worker id is dropped too.
     */
    public void setOnBehalfLogin(String login) {
        // The remove goes into the same editor, so one apply commits both the login and the
        // dropped worker id.
        SharedPreferences.Editor editor = prefs.edit().putString("OnBehalfLogin", login);
        if (login == null || login.isEmpty()) {
            editor.remove("OnBehalfWorkerId");
        }
        editor.apply();
    }

    public boolean isAutoUpdateEnabled() {
        return prefs.getBoolean("autoUpdate", false);
    }

    public boolean isNewsShown() {
        return prefs.getBoolean("newsShown", false);
    }

    public void setNewsShown(boolean value) {
        prefs.edit().putBoolean("newsShown", value).apply();
    }
}
