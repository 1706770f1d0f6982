package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

/**
 * A priced tariff option; valueType "percent" makes value a percentage of the ride cost, any
 * other type a fixed amount.
 */
public class WS_TariffOptionDTO {
	@SerializedName("id")
	public long id;

	@SerializedName("name")
	public String name;

	@SerializedName("value")
	public float value;

	@SerializedName("valueType")
	public String valueType;
}
