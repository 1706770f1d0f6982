package ru.aldera.hivetaxidriverapp.network.rest;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to a login by SMS code request; error is null on success.
 */
public class HRLoginResult {
	@SerializedName("error")
	public HRError error;
}
