package ru.aldera.hivetaxidriverapp.ui.registration.model;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.network.rest.HRError;

/**
 * Reply to a request for a new code or for a call.
 */
public class RequestResponse {
	@SerializedName("error")
	public HRError error;
	@SerializedName("data")
	public RequestResult data;
}
