/*
 * Appends one trkpt line to track<id>.gpx in the tracks folder on a background thread, creating
 * the folder if it is missing. The file is opened in append mode and closed after each line, and
 * I/O errors are only printed. Header, points and footer all land in this same file.
 */
package ru.aldera.hivetaxidriverapp.orders;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

class TrackPointWriter extends Thread {
    final TrackManager owner;
    final long trackId;
    final String line;

    TrackPointWriter(TrackManager manager, long trackId, String line2) {
        owner = manager;
        this.trackId = trackId;
        line = line2;
    }
    public void run() {
        File tracksFolder = new File(TrackManager.getTracksDir());
        String path = tracksFolder.toString() + "/track" + trackId + ".gpx";
        if (!tracksFolder.exists()) {
            tracksFolder.mkdir();
        }
        FileWriter fos = null;
        try {
            fos = new FileWriter(path, true);
            fos.write(line + "\n");
            Log.d("testtrack", "add track " + line);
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
