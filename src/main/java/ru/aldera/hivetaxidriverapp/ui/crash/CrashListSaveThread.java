/*
 * Rewrites the crash file from a whole list on its own thread, turning each ServerError into one
 * JSON line in list order. IO errors are printed and end the thread; nothing is reported back to
 * the caller.
 */
package ru.aldera.hivetaxidriverapp.ui.crash;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

import ru.aldera.hivetaxidriverapp.network.models.ServerError;

final class CrashListSaveThread extends Thread {

    final ArrayList<ServerError> list;

    CrashListSaveThread(final ArrayList<ServerError> list) {
        this.list = list;
    }

    @Override
    public void run() {
        final File dir = new File(CrashStorage.getCrashDirPath());
        final String filename = dir.toString() + "/crash_driver.txt";

        if (!dir.exists()) dir.mkdir();

        final File dirFile = new File(filename);
        // Deleting first means the append-mode writer below starts from an empty file, so the list
        // replaces the old contents instead of adding to them.
        if (dirFile.exists()) dirFile.delete();

        final String base = "\n";
        FileWriter fileWriter = null;
        try {
            fileWriter = new FileWriter(filename, true);
            for (final ServerError error : list) {
                fileWriter.write(new Gson().toJson(error) + base);
            }
        } catch (final IOException e) {
            e.printStackTrace();
        } finally {
            if (fileWriter != null) {
                try {
                    fileWriter.close();
                } catch (final IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
