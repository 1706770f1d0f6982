/*
 * Activates a driver plan by id. request() sends "DriverPlans.activate" with driverPlanId, and
 * getHandlerClass() makes the reply, matched by id, parse into this class. handle() lets WSMessage
 * show any error and otherwise posts the result string on the bus.
 */
package ru.aldera.hivetaxidriverapp.network;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusDriverPlansActivate;

public class WSDriverPlansActivate extends WSMessage {
	/**
	 * активировать тарифный план
	 */
	public static void request(String driverPlanId) {
		ServiceLocator.getWsConnector().sendRequest(new Request(driverPlanId));
	}

	@SerializedName("result")
	String result;

	@Override
	public void handle() {
		super.handle();
		// This class posts BusHideProgress only on error, through super.handle(). Unlike the
		// getActive and getList replies, a successful reply does not post it.
		if (error != null) {
			Log.d("WPlansTest", "errorWSDriverPlansActivate = " + new Gson().toJson(error));
		} else {
			Log.d("WPlansTest", "WSDriverPlansActivate = " + new Gson().toJson(result));
			App.getBus().post(new BusDriverPlansActivate(result));
		}
	}

	public static class AParams extends WSRequest$Params {
		public String driverPlanId;
	}

	public static class Request extends WSRequest {
		public Request(String driverPlanId) {
			super("DriverPlans.activate");
			// params is typed as the base WSRequest$Params, so it is cast to set the plan id.
			params = new AParams();
			((AParams) params).driverPlanId = driverPlanId;
		}
		@Override
		public Class getHandlerClass() {
			return WSDriverPlansActivate.class;
		}
	}
}
