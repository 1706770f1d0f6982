/*
 * Appends either the opening or the closing part of track<id>.gpx on a background thread. With
 * removeRawFiles true it writes the formatted header; with false it writes the footer from
 * TrackManager.buildGpxFooter and then has TrackManager zip the file, which leads on to cleanup
 * and upload.
 */
package ru.aldera.hivetaxidriverapp.orders;

import android.util.Log;

import com.hivetaxi.driver.clubua.R;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import ru.aldera.hivetaxidriverapp.ServiceLocator;

class TrackCloser extends Thread {
    final TrackManager owner;
    final long trackId;
    final boolean removeRawFiles;

    TrackCloser(TrackManager manager, long trackId, boolean removeRawFiles) {
        owner = manager;
        this.trackId = trackId;
        this.removeRawFiles = removeRawFiles;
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
            // The track_heder format gets three arguments: the app name, the order label plus the
            // track id, and the callsign label plus the stored callsign.
            String header = String.format(ServiceLocator.getContext().getString(R.string.track_heder), ServiceLocator.getContext().getResources().getString(R.string.app_name), ServiceLocator.getContext().getString(R.string.track_order) + " "  + trackId, ServiceLocator.getContext().getString(R.string.track_callsign) + " " + ServiceLocator.getStore().callSign);
            String footer = owner.buildGpxFooter(trackId);

            // true writes the header of a new track, false writes the footer and zips the track
            header = (!removeRawFiles ? footer : header) + "\n";

            Log.e("testtrack", "heder/footer=" + header);
            fos.write(header);
        } catch (IOException ie) {
            ie.printStackTrace();
        } finally {
            if (fos != null)
                try {
                    fos.close();
                    // Zipping happens only if the file was opened and closed without an exception,
                    // so a failed open or close skips it.
                    if (!removeRawFiles) {
                        owner.zipTrackFile(trackId);
                    }
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                }
        }
    }
}
