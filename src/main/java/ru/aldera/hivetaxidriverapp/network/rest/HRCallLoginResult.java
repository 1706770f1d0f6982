package ru.aldera.hivetaxidriverapp.network.rest;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to a login by phone call request; error is null on success.
 */
public class HRCallLoginResult {
	@SerializedName("error")
	public HRError error;
}
