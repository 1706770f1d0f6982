package ru.aldera.hivetaxidriverapp.network.models.geometry;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.network.models.WS_TariffItemDTO;

/**
 * A rule of a tariff for one zone: the zone, its calc type and its own tariff items.
 */
public class WS_GeometryConditions {
	@SerializedName("props")
	public WS_GeometryProps props;

	@SerializedName("items")
	public WS_TariffItemDTO[] items;

	@SerializedName("calcTypeId")
	public int calcTypeId;
}
