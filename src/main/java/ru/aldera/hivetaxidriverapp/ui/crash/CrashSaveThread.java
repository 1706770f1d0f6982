/*
 * Appends one ServerError as a JSON line to the same crash file the list saver writes, on a
 * background thread, creating the crash directory if it does not exist. Failures are only logged
 * and printed.
 */
package ru.aldera.hivetaxidriverapp.ui.crash;

import android.util.Log;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import ru.aldera.hivetaxidriverapp.network.models.ServerError;

final class CrashSaveThread extends Thread {

    final ServerError error;

    CrashSaveThread(final ServerError error) {
        this.error = error;
    }

    @Override
    public void run() {
        final File dir = new File(CrashStorage.getCrashDirPath());
        final String filename = dir.toString() + "/crash_driver.txt";

        // mkdir creates only the last directory level, so the files directory above it must
        // already exist.
        if (!dir.exists()) dir.mkdir();

        final String base = "\n";
        FileWriter fileWriter = null;
        try {
            final String json = new Gson().toJson(error);
            fileWriter = new FileWriter(filename, true);
            // The trailing newline keeps one record per line, which is how loadCrashes reads
            // records back with readLine.
            fileWriter.write(json + base);
        } catch (final IOException e) {
            Log.d("testtrack", "ext: " + e.getMessage());
            e.printStackTrace();
        } finally {
            if (fileWriter != null) {
                try {
                    fileWriter.close();
                    Log.d("testtrack", "fileWriter: " + filename);
                } catch (final IOException e) {
                    Log.d("testtrack", "ext: " + e.getMessage());
                    e.printStackTrace();
                }
            }
        }

    }

}
