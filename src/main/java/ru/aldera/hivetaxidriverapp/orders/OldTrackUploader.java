/*
 * Sweeps the tracks folder on its own thread. Files more than ten days older than the last known
 * location time are deleted. Each remaining zip is handed to TrackManager.uploadTrackFile with the
 * track id taken from its name.
 */
package ru.aldera.hivetaxidriverapp.orders;

import android.util.Log;

import java.io.File;

import ru.aldera.hivetaxidriverapp.App;

class OldTrackUploader extends Thread {
    final TrackManager owner;
    final File saveFolder;

    OldTrackUploader(TrackManager manager, File file) {
        owner = manager;
        saveFolder = file;
    }
    public void run() {
        java.io.File[] files = saveFolder.listFiles();
        for ( java.io.File file : files) {
            String fileName = file.getName();
            long fileTime = file.lastModified();
            // ten days in milliseconds
            long weakAge = 24 * 1000 * 3600 * 10;
            long aWeekAgo = fileTime + weakAge;
            Log.d("testtrack", "fileName = " + fileName);
            // A file counts as new while lastModified plus ten days is not earlier than App's last
            // location time.
            boolean isNewFile = aWeekAgo >= App.instance.getLastLocationTime();
            if (!isNewFile){
                try {
                    file.delete();
                }
                catch(Exception ex){

                }
                // a deleted track is not uploaded
                continue;
            }

            if (!fileName.endsWith("zip")){
                continue;
            }

            // Expects names like track42.zip, which strip to "42".
            String idString = fileName.replace("track","").replace(".zip", "");
            long trackId = Long.parseLong(idString);
            owner.uploadTrackFile(trackId, file);
        }
    }
}
