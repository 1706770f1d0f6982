/*
 * Keeps an SQLite file with two tables, a cache of gps points keyed by time and a push_news table
 * of messages with a read flag and a mode, and reports push changes to the rest of the app through
 * events on App.getBus(). The push methods open the database, run one statement, close it again,
 * and the writing ones then post BusUpdatePush, BusRecreatePush or BusInsertPush so screens can
 * refresh counters or lists. All push methods lock the helper instance, and insertPush calls
 * getPushNewsByTime while holding that lock, which works because Java monitors are re-entrant. Any
 * schema version change drops and recreates both tables, so stored rows do not survive an upgrade.
 */
package ru.aldera.hivetaxidriverapp.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.bus.BusInsertPush;
import ru.aldera.hivetaxidriverapp.bus.BusRecreatePush;
import ru.aldera.hivetaxidriverapp.bus.BusUpdatePush;
import ru.aldera.hivetaxidriverapp.ui.push.PushMessage;

public class GpsDatabaseHelper extends SQLiteOpenHelper {

    public GpsDatabaseHelper(Context context) {
        // Raising this version number makes SQLiteOpenHelper call onUpgrade on existing installs,
        // which wipes both tables.
        super(context, "gps.db", null, 6); // db name and version
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // time is the primary key of gps, so two points with the same timestamp cannot both be
        // stored.
        db.execSQL("CREATE TABLE gps (time BIGINT PRIMARY KEY, lat DOUBLE,lon DOUBLE);");
        // New rows default to is_now=1, which the counters treat as unread, and to mode 0; time
        // has no unique constraint here, so several rows may share a timestamp.
        db.execSQL("CREATE TABLE push_news (_id INTEGER PRIMARY KEY AUTOINCREMENT, time INTEGER NOT NULL DEFAULT 0, " +
                "title TEXT DEFAULT NULL, message TEXT NOT NULL, id_message INTEGER NOT NULL DEFAULT 0, " +
                "is_now INTEGER NOT NULL DEFAULT 1, mode INTEGER NOT NULL DEFAULT 0);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // No migration is attempted: whatever the old and new versions, both tables and their rows
        // are dropped and rebuilt.
        recreateTables(db);
    }

    /**
     * Uses the database handle the caller passes in and does not close it; both drops run before
     * onCreate, so the CREATE statements never meet an existing table.
     */
    public void recreateTables(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS gps");
        db.execSQL("DROP TABLE IF EXISTS push_news");
        onCreate(db);
    }

    /**
     * Empties the cache of gps points; push news stay.
     */
    public void flush(SQLiteDatabase db) {
        // Deleting with a null where clause removes every row of gps; the handle is left open for
        // the caller.
        db.delete("gps", null, null);
    }

    /**
     * Counts all unread rows of both modes via the cursor row count, then closes the database; the
     * next call reopens it through getReadableDatabase.
     */
    public synchronized int getUnreadCount() {
        synchronized (this) {
            SQLiteDatabase db = getReadableDatabase();
            int count = 0;

            String selectQuery = "SELECT * FROM push_news where is_now=1";
            Cursor cursor = db.rawQuery(selectQuery, null);
            count = cursor.getCount();

            cursor.close();
            db.close();

            return count;
        }
    }

    /**
     * Counts unread rows stored with mode 0, which insertPush writes for caller mode 1.
     */
    public synchronized int getUnreadPushCount() {
        synchronized (this) {
            SQLiteDatabase db = getReadableDatabase();
            int count = 0;

            String selectQuery = "SELECT * FROM push_news where is_now=1 and mode=0";
            Cursor cursor = db.rawQuery(selectQuery, null);
            count = cursor.getCount();

            cursor.close();
            db.close();

            return count;
        }
    }

    /**
     * Counts unread rows stored with mode 1, which insertPush writes for caller mode 2.
     */
    public synchronized int getUnreadNewsCount() {
        synchronized (this) {
            SQLiteDatabase db = getReadableDatabase();
            int count = 0;

            String selectQuery = "SELECT * FROM push_news where is_now=1 and mode=1";
            Cursor cursor = db.rawQuery(selectQuery, null);
            count = cursor.getCount();

            cursor.close();
            db.close();

            return count;
        }
    }

    /**
     * Takes the stored mode (0 or 1, not the caller mode of insertPush) and returns rows newest
     * first; it returns null instead of an empty list, both when nothing matches and when the
     * query throws before any row is added.
     */
    public synchronized ArrayList<PushMessage> getPushNewsByMode(int mode) {
        synchronized (this) {
            SQLiteDatabase db = getReadableDatabase();
            ArrayList<PushMessage> list = new ArrayList<PushMessage>();

            try {
                // Select All Query
                String selectQuery = "SELECT * FROM push_news WHERE mode=" + mode + " ORDER BY time DESC";
                Cursor cursor = db.rawQuery(selectQuery, null);

                // looping through all rows and adding to list
                if (cursor.moveToFirst()) {
                    do {
                        // Column indexes follow the CREATE order: _id, time, title, message,
                        // id_message, is_now, mode; the title at index 2 may be null because it is
                        // never written by insertPush.
                        PushMessage o = new PushMessage(
                                Long.valueOf(Long.parseLong(cursor.getString(0))),
                                Long.valueOf(Long.parseLong(cursor.getString(1))),
                                cursor.getString(2),
                                cursor.getString(3),
                                Long.parseLong(cursor.getString(4)),
                                Integer.parseInt(cursor.getString(5)),
                                Integer.parseInt(cursor.getString(6)));
                        list.add(o);
                    } while (cursor.moveToNext());
                }
                cursor.close();
            } catch (Exception ex) {
            }

            db.close();

            if (list.size() != 0) return list;

            return null;
        }
    }

    public synchronized void deletePush(long id) {
        synchronized (this) {
            SQLiteDatabase db = getWritableDatabase();
            try {
                // The id is matched against the time column, not _id, so every row sharing that
                // timestamp is removed.
                db.delete("push_news", "time=?", new String[]{String.valueOf(id)});
            } catch (Exception ex) {
                Log.e("MyFirebaseMsgService", "ignored = " + ex.getMessage());
            }
            db.close();

            // Posted even when the delete failed, so listeners refresh their counters either way.
            App.getBus().post(new BusUpdatePush());
        }
    }

    /**
     * 30 days is 30 × 24 × 60 × 60 × 1000 = 2,592,000,000 ms, above the int limit of
     * 2,147,483,647, hence the long literal; stored times must be in milliseconds for this window
     * to hold, and the returned flag tells whether any row went.
     */
    private boolean deleteOldPushNews(SQLiteDatabase db) {
        // удаляем записи старее 30 дней
        long t = System.currentTimeMillis() - 30L * 24 * 60 * 60 * 1000;
        return db.delete("push_news", "time<?", new String[]{String.valueOf(t)}) != 0;
    }

    /**
     * Every row sharing this timestamp is marked read. The counters are refreshed even if the
     * update failed; the list is rebuilt only when a row was marked, so a news article marked on
     * each reload does not rebuild the list that reloads it again.
     */
    public synchronized void markPushAsRead(long time) {
        synchronized (this) {
            SQLiteDatabase db = getWritableDatabase();
            int marked = 0;
            try {
                ContentValues values = new ContentValues();
                values.put("is_now", 0);
                // update returns the number of rows changed, which stays 0 if no row has that time
                // or the update threw.
                marked = db.update("push_news", values, "time = ?", new String[]{String.valueOf(time)});
            } catch (Exception ex) {
            }

            db.close();
            App.getBus().post(new BusUpdatePush());
            if (marked != 0)
                App.getBus().post(new BusRecreatePush());
        }
    }

    /**
     * Old rows are pruned before the insert. The stored mode is mode - 1, so caller mode 1 becomes
     * 0 and mode 2 becomes 1, matching getUnreadPushCount and getUnreadNewsCount.
     */
    public synchronized void insertPush(long id_message, String message, long timestamp, int mode) {
        synchronized (this) {
            SQLiteDatabase db = getWritableDatabase();
            try {
                // удаляем записи старее 30 дней
                deleteOldPushNews(db);

                ContentValues values = new ContentValues();
                values.put("time", timestamp);
                values.put("message", message);
                values.put("id_message", id_message);
                // Caller mode 0 would be stored as -1, which neither getUnreadPushCount nor
                // getUnreadNewsCount counts.
                values.put("mode", mode - 1);
                // SQLiteDatabase.insert reports failure by returning -1 rather than throwing, so a
                // failed insert still reaches the events below.
                db.insert("push_news", null, values);
            } catch (Exception ex) {
                Log.e("MyFirebaseMsgService", "ignored = " + ex.getMessage());
            }

            db.close();
            // Runs after the database was closed; getPushNewsByTime reopens it under the same
            // lock, and the posted message is null if no row with this timestamp was stored.
            App.getBus().post(new BusInsertPush(getPushNewsByTime(timestamp)));
            App.getBus().post(new BusRecreatePush());
            App.getBus().post(new BusUpdatePush());
        }
    }

    /**
     * When several rows share the timestamp, the loop keeps overwriting message, so the last row
     * the cursor yields is returned; with no match or a parse failure it returns null.
     */
    public synchronized PushMessage getPushNewsByTime(long time) {
        PushMessage message = null;
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = null;
        try {
            // Select All Query
            String selectQuery = "SELECT * FROM push_news WHERE time=" + time;
            cursor = db.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    message = new PushMessage(
                            Long.valueOf(Long.parseLong(cursor.getString(0))),
                            Long.valueOf(Long.parseLong(cursor.getString(1))),
                            cursor.getString(2),
                            cursor.getString(3),
                            Long.parseLong(cursor.getString(4)),
                            Integer.parseInt(cursor.getString(5)),
                            Integer.parseInt(cursor.getString(6)));
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception ex) {
        }
        db.close();
        return message;
    }

    /**
     * Expects at least one unread row: with none, moveToPosition(0) fails and the getString call
     * throws, so callers should check getUnreadCount first.
     */
    public PushMessage getLatestPushNews() {
        synchronized (this) {
            PushMessage message = null;
            SQLiteDatabase db = getReadableDatabase();
            String selectQuery = "SELECT * FROM push_news where is_now=1 ORDER BY time DESC";
            Cursor cursor = db.rawQuery(selectQuery, null);
            cursor.moveToPosition(0);

            message = new PushMessage(
                    Long.valueOf(Long.parseLong(cursor.getString(0))),
                    Long.valueOf(Long.parseLong(cursor.getString(1))),
                    cursor.getString(2),
                    cursor.getString(3),
                    Long.parseLong(cursor.getString(4)),
                    Integer.parseInt(cursor.getString(5)),
                    Integer.parseInt(cursor.getString(6)));

            cursor.close();
            db.close();
            return message;
        }
    }
}
