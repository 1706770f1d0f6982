package ru.aldera.hivetaxidriverapp.ui;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.db.GpsDatabaseHelper;

/**
 * Runs after the profile was deleted, off the UI thread: the local database of the deleted
 * profile (cached track points and received messages) is emptied. It does not touch the
 * settings screen, whose views may already be gone.
 */
class SettingsSaveRunnable implements Runnable {

    final FSettingsDrivers settings;

    SettingsSaveRunnable(FSettingsDrivers settings) {
        this.settings = settings;
    }

    @Override
    public void run() {
        GpsDatabaseHelper db = App.instance.getDatabase();
        // The helper's own readers and writers lock on it, so the tables are not swapped under them.
        synchronized (db) {
            db.recreateTables(db.getWritableDatabase());
        }
    }
}
