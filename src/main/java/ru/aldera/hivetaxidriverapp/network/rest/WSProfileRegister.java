/*
 * Sends a Profile.register request through the connector from ServiceLocator. When the reply is
 * mapped back onto this class, handle shows its result string as a toast through the app bus.
 */
package ru.aldera.hivetaxidriverapp.network.rest;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusShowToast;
import ru.aldera.hivetaxidriverapp.network.WSMessage;
import ru.aldera.hivetaxidriverapp.network.WSRequest;

public class WSProfileRegister extends WSMessage {

	@SerializedName("result")
	String result;

	public static void request() {
		ServiceLocator.getWsConnector().sendRequest(new Request());
		Log.d("code_", "request");
	}

    @Override
    public void handle() {
        super.handle();
		// Concatenating with an empty string turns a null result into the text "null" instead of
		// failing.
		App.getBus().post(new BusShowToast("" + result));
    }

	/**
	 * Sends "Profile.register"; the reply is handled by WSProfileRegister.
	 */
	public static class Request extends WSRequest {
		public Request() {
			super("Profile.register");
		}

		@Override
		public Class getHandlerClass() {
			return WSProfileRegister.class;
		}
	}
}
