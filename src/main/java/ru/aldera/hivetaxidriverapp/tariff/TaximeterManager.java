/*
 * Keeps named meter engines in memory and mirrors them in the "TaximeterList" preferences. The id
 * set is stored under "taximeterIds", each tariff state under "I"+name, and each engine action
 * under "A"+name+action. addMeter and removeMeter update both the map and the stored keys, and
 * engines write or drop actions through saveAction and removeAction. On first use the constructor
 * starts a background restore, which rebuilds engines from those keys and puts them back in the
 * map. All methods that touch the map synchronize on the manager, so the restore and callers'
 * changes do not overlap.
 */
package ru.aldera.hivetaxidriverapp.tariff;

import android.content.SharedPreferences;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import ru.aldera.hivetaxidriverapp.App;

public class TaximeterManager {
    /**
     * Created lazily by getInstance. Creating it also starts the restore thread.
     */
    private static TaximeterManager instance;

    /**
     * Insertion-ordered, so getMeters lists meters in the order they were added or restored.
     */
    private LinkedHashMap<String, TariffEngine> meters = new LinkedHashMap();

    public TaximeterManager() {
        // The restore takes this manager's lock on its own thread, so early callers may see fewer
        // meters until it finishes.
        new RestoreThread(this).start();
    }

    public static TaximeterManager getInstance() {
        if (instance == null) {
            instance = new TaximeterManager();
        }
        return instance;
    }

    public synchronized TariffEngine addMeter(String name, AbstractTariff tariff) {
        // A duplicate name returns null and leaves the existing engine and its stored state as
        // they were.
        if (meters.containsKey(name))
            return null;
        TariffEngine engine = tariff.createEngine();
        engine.setName(name);
        meters.put(name, engine);
        SharedPreferences pl = App.instance.getSharedPreferences("TaximeterList", 0);
        // the set returned by getStringSet must not be modified
        Set<String> ids = new HashSet<>(pl.getStringSet("taximeterIds", new HashSet()));
        ids.add(name);
        TaximeterState2 state = new TaximeterState2(tariff);
        // Only the tariff is stored here. The engine's progress is stored separately, as "A"+name
        // action keys written by the engine.
        pl.edit().putStringSet("taximeterIds", ids).putString("I" + name, state.toJson()).apply();
        return engine;
    }

    public synchronized List<TariffEngine> getMeters() {
        // Returns a copy, so callers such as removeAllMeters can stop meters, which removes them
        // from the map, while iterating.
        List<TariffEngine> copy = new ArrayList(meters.size());
        copy.addAll(meters.values());
        return copy;
    }

    public synchronized TariffEngine getMeter(String name) {
        return meters.get(name);
    }

    public synchronized void removeMeter(String name) {
        // An unknown name is ignored, so a repeated call does nothing.
        if (meters.containsKey(name)) {
            meters.remove(name);
            SharedPreferences pl = App.instance.getSharedPreferences("TaximeterList", 0);
            // the set returned by getStringSet must not be modified
            Set<String> ids = new HashSet<>(pl.getStringSet("taximeterIds", new HashSet()));
            ids.remove(name);
            SharedPreferences.Editor editor = pl.edit().putStringSet("taximeterIds", ids)
                    .remove("I" + name);
            // Action keys are matched by prefix. ownsKey keeps the keys of any remaining meter
            // whose name extends this one.
            for (String key : pl.getAll().keySet())
                if (ownsKey(key, name, ids))
                    editor.remove(key);
            editor.apply();
        }
    }

    /**
     * True if the action key belongs to this meter rather than to a meter with a longer name.
     */
    private static boolean ownsKey(String key, String name, Set<String> ids) {
        if (!key.startsWith("A" + name))
            return false;
        // Example: name "M 1" with "M 12" in ids and key "AM 12start". The key starts with "AM 1",
        // but it also starts with "AM 12", so it is left to "M 12".
        for (String other : ids)
            if (other.length() > name.length() && other.startsWith(name) && key.startsWith("A" + other))
                return false;
        return true;
    }

    public synchronized void putMeter(TariffEngine engine) {
        meters.put(engine.getName(), engine);
    }

    public synchronized void saveAction(String name, String action, String data) {
        // Overwrites any earlier value for the same name and action. apply() writes
        // asynchronously.
        App.instance.getSharedPreferences("TaximeterList", 0).edit().putString("A" + name + action, data).apply();
    }

    public synchronized void removeAction(String name, String action) {
        Log.e("test", "removeTaximeterAction A" + name + action);
        Log.e("test", "removeTaximeterAction " + App.instance.getSharedPreferences("TaximeterList", 0).getString("A" + name + action, "---"));
        App.instance.getSharedPreferences("TaximeterList", 0).edit().remove("A" + name + action).apply();
    }

    /**
     * For each saved id: rebuild the engine from its tariff state, replay its actions through
     * restoreAction(), then let restoreTrack() rebuild the track. The meter is added only if every pair
     * is accepted. Ids with no state or an unparseable tariff are skipped.
     */
    synchronized void restoreMeters() {
        SharedPreferences pl = App.instance.getSharedPreferences("TaximeterList", 0);
        // The set is only read here. With no saved ids the restore ends at once.
        Set<String> ids = pl.getStringSet("taximeterIds", new HashSet());
        Log.d("fjghggg", "ids.size() = " + ids.size());
        if (ids.size() == 0)
            return;
        for (String id : ids) {
            String s = pl.getString("I" + id, null);
            if (s != null) {
                TaximeterState2 state = TaximeterState2.fromJson(s);
                AbstractTariff tariff = AbstractTariff.parseTariff(state.type, state.json);
                if (tariff != null) {
                    TariffEngine engine = tariff.createEngine();
                    engine.setName(id);

                    boolean failed = false;
                    // Stripping this prefix leaves the bare action name, such as "start" or "fare
                    // 5000", for restoreAction.
                    String aName = "A" + id;
                    // Keys come in the map's order, not the saving order. TripMeter collects them
                    // first and sorts them in restoreTrack.
                    for (String key : pl.getAll().keySet()) {
                        if (ownsKey(key, id, ids)
                                && !engine.restoreAction(key.substring(aName.length()), pl.getString(key, null))) {
                            failed = true;
                            break;
                        }
                    }
                    // putMeter can run here because Java locks are reentrant and this method
                    // already holds the manager's lock. A rejected engine is not kept, but its
                    // keys stay stored.
                    if (!failed && engine.restoreTrack())
                        putMeter(engine);
                }
            }
        }
    }

    public synchronized void removeAllMeters() {
        // TripMeter.stop calls removeMeter, which changes the map, so the loop runs over
        // getMeters' copy.
        for (TariffEngine taximeter : getMeters())
            taximeter.stop();
        meters.clear();
        // clear() drops every key in the file, including the id set, tariff states and all action
        // keys.
        App.instance.getSharedPreferences("TaximeterList", 0).edit().clear().apply();
    }
}
