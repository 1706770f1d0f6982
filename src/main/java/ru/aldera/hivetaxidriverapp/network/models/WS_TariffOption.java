/*
 * Gson-mapped tariff option row with both percent and value ints plus a required flag, and no
 * logic of its own.
 */
package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

public class WS_TariffOption {
	@SerializedName("id")
	public long id;
	@SerializedName("optionId")
	public long optionId;
	@SerializedName("title")
	public String title;
	@SerializedName("percent")
	public int percent;
	@SerializedName("value")
	public int value;
	@SerializedName("required")
	public boolean required;
}
