/*
 * Gson-mapped pair of boxed type codes that stay null when they are absent from the JSON.
 */
package ru.aldera.hivetaxidriverapp.network.rest.modern;

import com.google.gson.annotations.SerializedName;

public class AddressTypes {
	@SerializedName("pointType")
	public Integer pointType;

	@SerializedName("aliasType")
	public Integer aliasType;
}
