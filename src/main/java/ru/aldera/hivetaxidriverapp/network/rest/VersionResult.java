package ru.aldera.hivetaxidriverapp.network.rest;

import com.google.gson.annotations.SerializedName;

/**
 * The latest published app version, dotted like the app's versionName.
 */
public class VersionResult {
	@SerializedName("version")
	public String version;
}
