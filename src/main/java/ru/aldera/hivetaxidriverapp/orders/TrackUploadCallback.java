/*
 * Retrofit callback for one track upload: on success it casts the body to RespTrack, deletes the
 * uploaded file and logs the response; on failure it only logs, leaving the file in the folder for
 * a later uploadOldTracks sweep.
 */
package ru.aldera.hivetaxidriverapp.orders;

import android.util.Log;

import java.io.File;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import ru.aldera.hivetaxidriverapp.network.rest.RespTrack;

class TrackUploadCallback implements Callback {
    final TrackManager owner;
    final File uploadedFile;

    TrackUploadCallback(TrackManager owner, File file) {
        this.owner = owner;
        this.uploadedFile = file;
    }

    public void success(Object o, Response response) {
        onTrackUploaded((RespTrack) o, response);
    }

    public void onTrackUploaded(RespTrack respTrack, Response response) {
        try{
            uploadedFile.delete();
        }
        catch(Exception ex){

        }
        Log.d("testtrack", "success = " + respTrack.response);
    }

    public void failure(RetrofitError retrofitError) {
        Log.d("testtrack", "error = " + retrofitError);
    }
}
