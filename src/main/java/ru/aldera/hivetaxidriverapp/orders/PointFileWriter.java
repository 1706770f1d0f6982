/*
 * Appends one waypoint line to point<id>.gpx in the tracks folder on a background thread, creating
 * the folder first if it is missing; the file is opened in append mode and closed after each line,
 * and write errors are only printed.
 */
package ru.aldera.hivetaxidriverapp.orders;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

class PointFileWriter extends Thread {
    final TrackManager owner;
    /**
     * Holds the track id given to the constructor, so all waypoints of one track share one file.
     */
    final long pointId;
    final String line;

    PointFileWriter(TrackManager manager, long trackId, String line1) {
        owner = manager;
        pointId = trackId;
        line = line1;
    }
    public void run() {
        File tracksFolder = new File(TrackManager.getTracksDir());
        String path = tracksFolder.toString() + "/point" + pointId + ".gpx";
        if (!tracksFolder.exists()) {
            tracksFolder.mkdir();
        }
        FileWriter fos = null;
        try {
            fos = new FileWriter(path, true);
            fos.write(line + "\n");
            Log.e("test_point", "add point " + line);
        } catch (IOException ie) {
            ie.printStackTrace();
        } finally {
            if (fos != null)
                try {
                    fos.close();
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                }
        }
    }
}
