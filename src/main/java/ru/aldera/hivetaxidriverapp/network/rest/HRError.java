package ru.aldera.hivetaxidriverapp.network.rest;

import com.google.gson.annotations.SerializedName;

/**
 * Error of an HR reply; code is a string such as "-40833".
 */
public class HRError {
	@SerializedName("code")
	public String code;
	@SerializedName("message")
	public String message;
}
