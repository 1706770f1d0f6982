package ru.aldera.hivetaxidriverapp.ui.registration.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.aldera.hivetaxidriverapp.network.rest.HRError;
import ru.aldera.hivetaxidriverapp.ui.registration.c.CarItem;

/**
 * Reply with what the car step of the registration offers: the car models and the plate number
 * formats of the department.
 */
public class RegDictionaryResponse {
	@SerializedName("error")
	public HRError error;
	@SerializedName("data")
	public Dictionary data;

	public static class Dictionary {
		@SerializedName("cars")
		public List<CarItem> cars;
		@SerializedName("masks")
		public List<Mask> masks;
	}

	/**
	 * A plate format: '#' is a digit and 'U' a letter, as in CountryData.
	 */
	public static class Mask {
		@SerializedName("id")
		public long id;
		@SerializedName("mask")
		public String mask;
		@SerializedName("countryCode")
		public long countryCode;
	}
}
