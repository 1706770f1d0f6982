package ru.aldera.hivetaxidriverapp.network.rest;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to a login code check; error is null on success.
 */
public class HRDirectLoginResult {
	@SerializedName("error")
	public HRError error;
}
