/*
 * Gson-mapped coordinate pair built from raw doubles, from a map LatLng or from an Android
 * Location.
 */
package ru.aldera.hivetaxidriverapp.network.rest.modern;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

public class GpsPosition {
	@SerializedName("lat")
	public Double lat;

	@SerializedName("lon")
	public Double lon;

	public GpsPosition(double lat, double lon) {
		this.lat = lat;
		this.lon = lon;
	}

	/**
	 * Leaves both boxed fields null until they are set, for example by Gson.
	 */
	public GpsPosition() {
	}

	public GpsPosition(LatLng latLng) {
		this.lat = latLng.latitude;
		this.lon = latLng.longitude;
	}

	public GpsPosition(Location location) {
		this.lat = location.getLatitude();
		this.lon = location.getLongitude();
	}
}
