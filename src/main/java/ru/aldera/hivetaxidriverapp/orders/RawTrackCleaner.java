/*
 * Deletes, on its own thread, every file in the tracks folder whose name does not end in "zip",
 * leaving only finished archives; delete failures are ignored.
 */
package ru.aldera.hivetaxidriverapp.orders;

import java.io.File;

class RawTrackCleaner extends Thread {
    final TrackManager owner;
    final File saveFolder;

    RawTrackCleaner(TrackManager manager, File file) {
        owner = manager;
        saveFolder = file;
    }
    public void run() {
        java.io.File[] files = saveFolder.listFiles();
        for ( java.io.File file : files) {
            String fileName = file.getName();
            if (!fileName.endsWith("zip")){
                try{
                    file.delete();
                }
                catch(Exception ex){

                }
            }
        }
    }
}
