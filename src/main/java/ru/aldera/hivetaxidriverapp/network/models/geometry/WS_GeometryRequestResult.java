package ru.aldera.hivetaxidriverapp.network.models.geometry;

import com.google.gson.JsonArray;
import com.google.gson.annotations.SerializedName;

/**
 * The outline of one tariff zone. coordinates are GeoJSON Polygon or MultiPolygon coordinates:
 * rings of [longitude, latitude] positions.
 */
public class WS_GeometryRequestResult {
	@SerializedName("props")
	public WS_GeometryProps props;

	@SerializedName("coordinates")
	public JsonArray coordinates;
}
