/*
 * Deactivates a driver plan by activation id. request() sends "DriverPlans.deactivate", and the
 * reply is parsed into this class through getHandlerClass(). Errors go through WSMessage.handle(),
 * while success is only logged and posts no bus event.
 */
package ru.aldera.hivetaxidriverapp.network;

import android.util.Log;

import com.google.gson.Gson;

import ru.aldera.hivetaxidriverapp.ServiceLocator;

public class WSDriverPlansDeactivate extends WSMessage {
	/**
	 * деактивировать тарифный план
	 */
	public static void request(String activationId) {
		ServiceLocator.getWsConnector().sendRequest(new Request(activationId));
	}

	@Override
	public void handle() {
		super.handle();
		if (error != null) {
			Log.d("WPlansTest", "errorWSDriverPlansDeactivate = " + new Gson().toJson(error));
		} else {
			// A successful reply carries no fields here, so nothing beyond the log line happens.
			Log.d("WPlansTest", "WSDriverPlansDeactivate = ");
		}
	}

	public static class AParams extends WSRequest$Params {
		public String activationId;
	}

	public static class Request extends WSRequest {
		public Request(String activationId) {
			super("DriverPlans.deactivate");
			params = new AParams();
			((AParams) params).activationId = activationId;
		}
		@Override
		public Class getHandlerClass() {
			return WSDriverPlansDeactivate.class;
		}
	}
}
