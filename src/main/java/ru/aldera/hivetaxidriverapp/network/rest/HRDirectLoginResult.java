package ru.aldera.hivetaxidriverapp.network.rest;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to a login code check; error is null on success, and data then carries the credentials
 * the app signs its session with.
 */
public class HRDirectLoginResult {
	@SerializedName("error")
	public HRError error;
	@SerializedName("data")
	public Credentials data;

	public static class Credentials {
		@SerializedName("identity")
		public String identity;
		/**
		 * Base64 key of the session signature.
		 */
		@SerializedName("secret")
		public String secret;
		/**
		 * "driver", or "car" for a device shared by the drivers of one car, who then log in by
		 * call sign and PIN.
		 */
		@SerializedName("owner")
		public String owner;
	}
}
