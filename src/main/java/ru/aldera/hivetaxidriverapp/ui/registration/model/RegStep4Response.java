package ru.aldera.hivetaxidriverapp.ui.registration.model;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.network.rest.HRError;

/**
 * Reply to a confirmed registration: the identity and the Base64 secret the app signs its
 * session with.
 */
public class RegStep4Response {
	@SerializedName("error")
	public HRError error;
	@SerializedName("data")
	public Credentials data;

	public static class Credentials {
		@SerializedName("identity")
		public String identity;
		@SerializedName("secret")
		public String secret;
	}
}
