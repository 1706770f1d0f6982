/*
 * Gson-mapped address part that pairs a numeric level with a name; the constructor builds one
 * directly.
 */
package ru.aldera.hivetaxidriverapp.network.rest.modern;

import com.google.gson.annotations.SerializedName;

public class AddressComponent {
	@SerializedName("level")
	public int level;

	@SerializedName("name")
	public String name;

	public AddressComponent(int level, String name) {
		this.level = level;
		this.name = name;
	}

}
