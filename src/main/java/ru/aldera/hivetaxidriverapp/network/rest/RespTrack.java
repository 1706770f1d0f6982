/*
 * Gson target for the track upload reply, holding only its response string.
 */
package ru.aldera.hivetaxidriverapp.network.rest;

import com.google.gson.annotations.SerializedName;

public class RespTrack {
	@SerializedName("response")
	public String response;
}
