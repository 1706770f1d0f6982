package ru.aldera.hivetaxidriverapp.network.models.geometry;

import com.google.gson.annotations.SerializedName;

/**
 * Id and name of a tariff zone.
 */
public class WS_GeometryProps {
	@SerializedName("id")
	public long id;

	@SerializedName("name")
	public String name;
}
