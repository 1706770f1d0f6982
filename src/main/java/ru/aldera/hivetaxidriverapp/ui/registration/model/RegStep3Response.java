package ru.aldera.hivetaxidriverapp.ui.registration.model;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.network.rest.HRError;

/**
 * Reply to a sent registration form: the id of the registration the SMS code confirms.
 */
public class RegStep3Response {
	@SerializedName("error")
	public HRError error;
	@SerializedName("data")
	public Registration data;

	public static class Registration {
		@SerializedName("id")
		public long id;
	}
}
