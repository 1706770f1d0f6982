/*
 * Records a trip as GPX files in the app's files/tracks folder and uploads it. Track points append
 * to track<id>.gpx and waypoints to point<id>.gpx, each line written by its own newly started
 * thread. closeTrack with true writes the header; finishTrack writes the footer, which closes the
 * track segment and copies in the waypoints, then zips the file to track<id>.zip. Zipping calls
 * finalizeTrack, which removes every non-zip file and uploads each zip, and a successful upload
 * deletes the zip. A track id of 0 means no track and is ignored.
 */
package ru.aldera.hivetaxidriverapp.orders;

import android.location.Location;
import android.provider.Settings;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.ISODateTimeFormat;

import retrofit.mime.TypedFile;

import ru.aldera.hivetaxidriverapp.ServiceLocator;

public class TrackManager {

    /**
     * Static so the writer threads build the same paths; the folder lives under
     * Context.getFilesDir.
     */
    static String getTracksDir() {
        return ServiceLocator.getContext().getFilesDir().getAbsolutePath() + "/tracks";
    }

    public void closeTrack(long trackId, boolean removeRawFiles) {
        if (trackId == 0)
            return;

        TrackCloser tc = new TrackCloser(this, trackId, removeRawFiles);
        tc.start();
    }


    /**
     * The waypoint file text goes between the closed track and the closing gpx tag; e.g. with one
     * stored line "<wpt .../>" the result is "</trkseg>\n</trk>\n<wpt .../>\n</gpx>". Without a
     * readable point file only the closing tags are returned.
     */
    final String buildGpxFooter(long trackId) {
        String str = readPointFile(trackId);
        if (str == null) {
            str = "</trkseg>\n</trk>\n" + "</gpx>";
        }
        else {
            str = "</trkseg>\n</trk>\n" + str + "</gpx>";
        }
        return str;
    }

    public void addWaypoint(long trackId, Location loc, String name, int type) {
        if (trackId == 0)
            return;

        // The time is the config's server time shown in its time zone, printed in the
        // yyyy-MM-dd'T'HH:mm:ssZZ form without milliseconds.
        AppConfig config = ServiceLocator.getStore().config;
        long currentMillis = config.getServerTime();
        DateTimeZone dtZone = DateTimeZone.forTimeZone(config.getTimeZone());
        DateTime dtc = new DateTime(currentMillis, dtZone);
        String time = ISODateTimeFormat.dateTimeNoMillis().print(dtc);

        // With no location given, the last stored location is used; if that is also null, the
        // waypoint is written with zero coordinates and readings.
        if (loc == null){
            loc = ServiceLocator.getStorage().getLastLocation();
        }

        String waypoint;
        if (loc == null) {
            waypoint = "<wpt lat=\"0\" lon=\"0\">" + "<time>" + time + "</time>" + "<magvar>" + "0" + "</magvar>" + "<speed>" + "0" + "</speed>" + "<pdop>" + "0" + "</pdop>" + "<fix>" + "0" + "</fix>" + "<cmt>" + name + "</cmt>" + "<sym>" + type + "</sym>" + "</wpt>";
        }
        else {
            // Waypoint coordinates are shifted by jitter, unlike track points; name and type go
            // into cmt and sym as given.
            waypoint = "<wpt lat=\"" + jitteredLatitude(loc) + "\" lon=\"" + jitteredLongitude(loc) + "\">" +
                       "<time>" + time + "</time><magvar>" + loc.getBearing() + "</magvar><speed>" + loc.getSpeed() +
                       "</speed><pdop>" + loc.getAccuracy() + "</pdop><fix>" + loc.getProvider() +
                       "</fix><cmt>" + name + "</cmt><sym>" + type + "</sym></wpt>";
        }

        PointFileWriter waypointWriter = new PointFileWriter(this, trackId, waypoint);
        waypointWriter.start();
    }

    /**
     * Adds a fresh jitter and rounds to 7 decimals half-even; e.g. 55.1234567 + 0.0007 gives
     * 55.1241567. Longitude gets its own independent draw.
     */
    private double jitteredLatitude(Location loc) {
        Double lat = loc.getLatitude() + getJitter();
        BigDecimal bd = new BigDecimal(lat)
                .setScale(7, BigDecimal.ROUND_HALF_EVEN);
        return bd.doubleValue();
    }

    // Random offset between 0.0001 and 0.0020 degrees
    private double getJitter() {
        // E.g. random 0.37 times 20 is 7.4, truncated to 7, plus 1 is 8, giving 0.0008.
        return (1 + (int) (Math.random() * 20)) / 10000.0;
    }

    private double jitteredLongitude(Location loc) {
        Double lon = loc.getLongitude() + getJitter();
        BigDecimal bd = new BigDecimal(lon)
                .setScale(7, BigDecimal.ROUND_HALF_EVEN);
        return bd.doubleValue();
    }

    private String readPointFile(long trackId){
        String str = readFileText("point" + trackId + ".gpx");
        return str;
    }

    /**
     * Reads the named file from the tracks folder line by line, ending every line with "\n"; any
     * exception, such as a missing file, is logged and yields null.
     */
    private String readFileText(String filename){
        FileInputStream fis = null;
        try {
            File tracksFolder = new File(getTracksDir());
            final File furl = new File(tracksFolder.toString());
            File gpxFile = new File(furl, filename);
            fis = new FileInputStream (gpxFile);
            if (fis != null) {
                InputStreamReader inputStreamReader = new InputStreamReader(fis);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String receiveString = "";
                StringBuffer stringBuffer = new StringBuffer();

                while ( (receiveString = bufferedReader.readLine()) != null ) {
                    stringBuffer.append(receiveString + "\n");
                }

                fis.close();
                return stringBuffer.toString();
            }
        }
        catch (Exception e) {
            Log.d("testtrack", "ext: " + e.getMessage());
        }
        finally {
            closeQuietly(fis);
        }

        return null;
    }

    private static void closeQuietly(Closeable c) {
        if (c == null)
            return;
        try {
            c.close();
        }
        catch (Exception ignored) {
        }
    }

    public void addTrackPoint(final long trackId, final Location loc, final long pointId) {
        if (trackId == 0)
            return;

        String strPoint = "";

        // A pointId of 0 or less leaves the id empty, so cmt reads "gid:;"; e.g. 17 gives
        // "gid:17;".
        if (pointId > 0){
            strPoint = pointId + "";
        }

        AppConfig config = ServiceLocator.getStore().config;
        long currentMillis = config.getServerTime();
        DateTimeZone dtZone = DateTimeZone.forTimeZone(config.getTimeZone());
        DateTime dtc = new DateTime(currentMillis, dtZone);
        String time = ISODateTimeFormat.dateTimeNoMillis().print(dtc);

        String trkpt;
        if (loc == null) {
            trkpt = "<trkpt lat=\"0\" lon=\"0\">" + "<time>" + time + "</time>" + "<magvar>" + "0" + "</magvar>" + "<speed>" + "0" + "</speed>" + "<pdop>" + "0" + "</pdop>" + "<fix>" + "0" + "</fix>" + "<cmt>gid:" + strPoint + ";</cmt>" + "</trkpt>";
        }
        else {
            // Track points keep the exact coordinates of the location.
            trkpt = "<trkpt lat=\"" + loc.getLatitude() + "\" lon=\"" + loc.getLongitude() + "\">" +
                    "<time>" + time + "</time><magvar>" + loc.getBearing() + "</magvar><speed>" + loc.getSpeed() +
                    "</speed><pdop>" + loc.getAccuracy() + "</pdop><fix>" + loc.getProvider() +
                    "</fix><cmt>gid:" + strPoint + ";</cmt></trkpt>";
        }

        TrackPointWriter waypointWriter = new TrackPointWriter(this, trackId, trkpt);
        waypointWriter.start();

    }

    /**
     * Packs track<id>.gpx into track<id>.zip as a single entry named track<id>.gpx, copying
     * 2048-byte chunks. finalizeTrack runs only when the copy and both closes finish without an
     * exception; otherwise the error is logged and the streams are closed quietly.
     */
    public void zipTrackFile(long queueId){
        BufferedInputStream origin = null;
        ZipOutputStream out = null;
        try {
            File saveFolder = new File(getTracksDir());
            String origPath = saveFolder.toString() + "/track" + queueId + ".gpx";
            String targetPath = saveFolder.toString() + "/track" + queueId + ".zip";

            FileInputStream fi = new FileInputStream(origPath);
            origin = new BufferedInputStream(fi, 2048);

            FileOutputStream dest = new FileOutputStream(targetPath);
            out = new ZipOutputStream(new BufferedOutputStream(
                    dest));
            byte data[] = new byte[2048];

            ZipEntry entry = new ZipEntry(origPath.substring(origPath
                    .lastIndexOf("/") + 1));
            out.putNextEntry(entry);
            int count;

            while ((count = origin.read(data, 0, 2048)) != -1) {
                out.write(data, 0, count);
            }
            origin.close();
            out.close();

            finalizeTrack(queueId);
        }
        catch(Exception e) {
            Log.d("testtrack", "errror = " + e.getMessage());
        }
        finally {
            closeQuietly(origin);
            closeQuietly(out);
        }
    }

    /**
     * Passes false, which writes the footer and leads on to zip and upload.
     */
    public void finishTrack(long trackId) {
        closeTrack(trackId, false);
    }

    public void removeRawFiles(){
        File saveFolder = new File(getTracksDir());
        if (saveFolder.exists()) {
            RawTrackCleaner cleaner = new RawTrackCleaner(this, saveFolder);
            cleaner.start();
        }
    }

    public void uploadOldTracks(){
        File saveFolder = new File(getTracksDir());
        if (saveFolder.exists()) {
            OldTrackUploader uploader = new OldTrackUploader(this, saveFolder);
            uploader.start();
        }
    }

    /**
     * The cleaner and, when the zip exists, the uploader are started as separate threads, so
     * raw-file deletion and the upload sweep run concurrently.
     */
    public void finalizeTrack(long trackId){
        removeRawFiles();

        File saveFolder = new File(getTracksDir());
        File file = new File(saveFolder, "track" + trackId + ".zip");
        if (!file.exists()) {
            Log.e("testtrack", "Track does not exist");
        }
        else {
            uploadOldTracks();
        }
    }

    /**
     * Sends the file to the track API with the package name, the device's ANDROID_ID and the track
     * id; TrackUploadCallback deletes the file only on success.
     */
    public void uploadTrackFile(long trackId, File tracksFile){
        TypedFile typedFile = new TypedFile("application/json; charset=UTF-8", tracksFile);
        String androidId = Settings.Secure.getString(ServiceLocator.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        ServiceLocator.getTrackApi().uploadTrack("com.hivetaxi.driver.clubua", androidId, trackId, typedFile, new TrackUploadCallback(this, tracksFile));
    }
}
