/*
 * Retrofit asynchronous GETs for address lookup: a full-text geocoding search by query string, and
 * a nearest-address call that takes no parameters. Both return lists of Address.
 */
package ru.aldera.hivetaxidriverapp.network.rest.modern;

import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface ILibClient {
	@GET("/api/client/mobile/1.0/address/geocoding")
	void findFFullTextSearch(@Query("query") String query, Callback<List<Address>> callback);


	@GET("/api/client/mobile/2.0/address/nearest")
	void findAddressGeocode(Callback<List<Address>> callback);
}
