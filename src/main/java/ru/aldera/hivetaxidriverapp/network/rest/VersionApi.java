package ru.aldera.hivetaxidriverapp.network.rest;

import retrofit.http.GET;
import retrofit.http.Query;

/**
 * Version server. The call is synchronous, so it must not run on the main thread.
 */
public interface VersionApi {
	@GET("/api/version")
	VersionResult getCurrentVersion(@Query("packageName") String packageName);
}
