package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

/**
 * One tariff parameter: its type id and a fixed value or a table of intervals.
 */
public class WS_TariffItemDTO {
	@SerializedName("typeId")
	public int typeId;

	@SerializedName("fixed")
	public Float fixed;

	@SerializedName("intervals")
	public Threshold[] intervals;

	/**
	 * A missing fixed value reads as 0.
	 */
	public float getFixed() {
		return fixed != null ? fixed : 0f;
	}

	/**
	 * value applies from threshold (km or minutes) upward.
	 */
	public static class Threshold {
		@SerializedName("threshold")
		public float threshold;

		@SerializedName("value")
		public float value;
	}
}
