package ru.aldera.hivetaxidriverapp.ui.registration.model;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.network.rest.HRError;

/**
 * Reply to the car request of a call sign: the car this device belongs to as the driver will
 * work on it, or an error.
 */
public class CarValueResponse {
	@SerializedName("error")
	public HRError error;
	@SerializedName("data")
	public Car data;

	public static class Car {
		@SerializedName("regnum")
		public String regnum;
		@SerializedName("model")
		public String model;
	}
}
