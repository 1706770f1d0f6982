package ru.aldera.hivetaxidriverapp.ui.registration.model;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.network.rest.HRError;

/**
 * Reply to a call sign check: the driver behind the call sign, or an error.
 */
public class CallsignResponse {
	@SerializedName("error")
	public HRError error;
	@SerializedName("data")
	public Driver data;

	public static class Driver {
		/**
		 * Worker id the car's session then works on behalf of.
		 */
		@SerializedName("workerId")
		public long workerId;
		@SerializedName("name")
		public String name;
	}
}
