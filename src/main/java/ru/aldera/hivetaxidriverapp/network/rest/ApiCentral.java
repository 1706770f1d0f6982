/*
 * Retrofit asynchronous GETs on one connection-settings path, keyed either by an appId string or
 * by an integer orgCode. Results arrive through the callback as CentralConnectionsResult.
 */
package ru.aldera.hivetaxidriverapp.network.rest;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface ApiCentral {
	@GET("/api/driver/app/1.0/settings/connection")
	void getConnections(@Query("appId") String appId, Callback<CentralConnectionsResult> callback);


	@GET("/api/driver/app/1.0/settings/connection")
	void getConnectionsOrgCode(@Query("orgCode") int orgCode, Callback<CentralConnectionsResult> callback);
}
