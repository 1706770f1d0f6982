package ru.aldera.hivetaxidriverapp.network.rest;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

import ru.aldera.hivetaxidriverapp.ui.navi.api.RouteResponse;

/**
 * Directions request: points are "lat,lon", waypoints are joined with "|". A null argument leaves
 * its query parameter out.
 */
public interface GoogleRouteApi {
	@GET("/maps/api/directions/json")
	void getGoogleRoute(@Query("origin") String origin, @Query("destination") String destination, @Query("waypoints") String waypoints, @Query("key") String key, Callback<RouteResponse> callback);
}
