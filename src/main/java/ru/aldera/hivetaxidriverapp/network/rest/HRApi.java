package ru.aldera.hivetaxidriverapp.network.rest;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

/**
 * HR server of the current dispatcher host: the driver's login by phone. Every reply carries an
 * error that is null on success.
 */
public interface HRApi {
	/**
	 * Asks for a login code sent by SMS to the phone.
	 */
	@FormUrlEncoded
	@POST("/api/hr/1.0/login/sms")
	void login(@Field("phone") String phone, Callback<HRLoginResult> callback);

	/**
	 * Asks for a login code given by a phone call.
	 */
	@FormUrlEncoded
	@POST("/api/hr/1.0/login/call")
	void callLogin(@Field("phone") String phone, Callback<HRCallLoginResult> callback);

	/**
	 * Checks the code the driver received.
	 */
	@FormUrlEncoded
	@POST("/api/hr/1.0/login/confirm")
	void directLogin(@Field("phone") String phone, @Field("code") String code, Callback<HRDirectLoginResult> callback);
}
