package ru.aldera.hivetaxidriverapp.network.rest;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.Query;

import ru.aldera.hivetaxidriverapp.ui.registration.b.RegistrationForm;
import ru.aldera.hivetaxidriverapp.ui.registration.model.CallsignResponse;
import ru.aldera.hivetaxidriverapp.ui.registration.model.CarValueResponse;
import ru.aldera.hivetaxidriverapp.ui.registration.model.RegDictionaryResponse;
import ru.aldera.hivetaxidriverapp.ui.registration.model.RegStep3Response;
import ru.aldera.hivetaxidriverapp.ui.registration.model.RegStep4Response;
import ru.aldera.hivetaxidriverapp.ui.registration.model.RequestResponse;

/**
 * HR server of the current dispatcher host: the driver's login by phone, the registration of a
 * new driver, and the call sign step of a device logged in as a car. Every reply carries an
 * error that is null on success.
 */
public interface HRApi {
	String CALLSIGN_PATH = "/api/hr/1.0/car/callsign";
	String CAR_VALUE_PATH = "/api/hr/1.0/car/value";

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

	/**
	 * The car models and plate number formats the registration offers for the department.
	 */
	@GET("/api/hr/1.0/registration/dictionary")
	void getRegistrationDictionary(@Query("depId") Long depId, Callback<RegDictionaryResponse> callback);

	/**
	 * Sends the registration form; the reply carries the id of the registration, and the code to
	 * confirm it goes to the form's phone by SMS.
	 */
	@POST("/api/hr/1.0/registration")
	void register(@Body RegistrationForm form, Callback<RegStep3Response> callback);

	/**
	 * Confirms the registration with the code; the reply carries the identity and secret.
	 */
	@FormUrlEncoded
	@POST("/api/hr/1.0/registration/confirm")
	void confirmRegistration(@Field("id") long id, @Field("code") String code, Callback<RegStep4Response> callback);

	/**
	 * Asks for the registration code to be given by a phone call instead of SMS.
	 */
	@FormUrlEncoded
	@POST("/api/hr/1.0/registration/call")
	void requestCall(@Field("id") long id, Callback<RequestResponse> callback);

	/**
	 * Asks for the registration code to be sent again.
	 */
	@FormUrlEncoded
	@POST("/api/hr/1.0/registration/resend")
	void resendCode(@Field("id") long id, Callback<RequestResponse> callback);

	/**
	 * Finds the driver behind a call sign, for a device that logged in as a car. The request is
	 * signed with the car's identity (RequestSigner), so Date and Authentication come from
	 * RequestSigner.signedHeaders("GET", CALLSIGN_PATH).
	 */
	@GET(CALLSIGN_PATH)
	void checkCallsign(@Header("Date") String date, @Header("Authentication") String authentication,
					   @Query("callsign") String callsign, Callback<CallsignResponse> callback);

	/**
	 * The car of this device as the driver with the call sign will work on it; signed like
	 * checkCallsign.
	 */
	@GET(CAR_VALUE_PATH)
	void getCarValue(@Header("Date") String date, @Header("Authentication") String authentication,
					 @Query("callsign") String callsign, Callback<CarValueResponse> callback);
}
