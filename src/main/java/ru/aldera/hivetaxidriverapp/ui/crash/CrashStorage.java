/*
 * Locates and manages crash_driver.txt in a crash folder under the app's private files directory.
 * Loading reads the file on the calling thread, one JSON ServerError per line, and returns the
 * entries sorted newest first. Saving a whole list or appending one entry starts a new background
 * thread on each call, so those methods return before the file changes.
 */
package ru.aldera.hivetaxidriverapp.ui.crash;

import android.util.Log;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.network.models.ServerError;

public class CrashStorage {

    public static String getCrashDirPath() {
        return ServiceLocator.getContext().getFilesDir().getAbsolutePath() + "/crash";
    }

    /**
     * Returns null rather than an empty list when the file is missing or any read or parse step
     * throws; an existing but empty file gives an empty list.
     */
    public static ArrayList<ServerError> loadCrashes() {
        FileInputStream inputStream = null;
        try {
            final File dir = new File(getCrashDirPath());
            final File file = new File(dir.toString());
            final File fileDir = new File(file, "crash_driver.txt");
            inputStream = new FileInputStream(fileDir);
            if (inputStream != null) {
                final InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                final BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                final ArrayList<ServerError> list = new ArrayList<ServerError>();
                String line = null;
                while ((line = bufferedReader.readLine()) != null) {
                    list.add(new Gson().fromJson(line, ServerError.class));
                }
                inputStream.close();
                sortCrashes(list);
                return list;
            }
        } catch (Exception e) {
            Log.d("testtrack", "ext: " + e.getMessage());
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception ignored) {
                }
            }
        }
        return null;
    }

    private static void sortCrashes(ArrayList<ServerError> list) {
        // Lists of 0 or 1 entries are already in order, so the sort is skipped.
        if (list.size() >= 2)
            Collections.sort(list, new CrashTimeComparator());
    }

    public static void saveCrashes(final ArrayList<ServerError> list) {
        new CrashListSaveThread(list).start();
    }

    public static void appendCrash(final ServerError error) {
        new CrashSaveThread(error).start();
    }
}
