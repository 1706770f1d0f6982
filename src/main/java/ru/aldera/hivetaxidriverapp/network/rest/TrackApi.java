/*
 * Retrofit multipart POST that uploads a track file together with assembly, device and order ids,
 * and delivers the parsed RespTrack to the callback.
 */
package ru.aldera.hivetaxidriverapp.network.rest;

import retrofit.Callback;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.mime.TypedFile;

public interface TrackApi {

	@Multipart
	@POST("/track_down.php")
	void uploadTrack(@Part("assembly_id") String assebmlyId, @Part("device_id") String deviceId, @Part("order_id") long orderId, @Part("track") TypedFile file, Callback<RespTrack> callback);

}
