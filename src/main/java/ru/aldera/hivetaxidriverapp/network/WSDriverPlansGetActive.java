/*
 * Asks the server for the driver's active plan and publishes it. request() sends
 * "DriverPlans.getActive", and the reply, parsed into this class by id, stops the progress
 * indicator and then either goes through WSMessage error handling or posts
 * BusDriverPlansGetActive.
 */
package ru.aldera.hivetaxidriverapp.network;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusDriverPlansGetActive;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;
import ru.aldera.hivetaxidriverapp.network.models.WS_ActivationInfoOption;

public class WSDriverPlansGetActive extends WSMessage {
	/**
	 * получаем активный тарифный план
	 */
	public static void request() {
		ServiceLocator.getWsConnector().sendRequest(new Request());
	}

	@SerializedName("result")
	WS_ActivationInfoOption result;

	@Override
	public void handle() {
		// Posted before super.handle(), so progress stops on success too. On error it is posted
		// twice, here and in super.
		App.getBus().post(new BusHideProgress());
		super.handle();
		if (error != null) {
			Log.d("WPlansTest", "errorWSDriverPlansGetActive = " + new Gson().toJson(error));
		} else {
			Log.d("WPlansTest", "WSDriverPlansGetActive = " + new Gson().toJson(result));
			// A successful reply with no result means no active plan and is posted as null.
			App.getBus().post(new BusDriverPlansGetActive(result != null ? result.plan : null));
		}
	}

	/**
	 * Sends no params, only the method name.
	 */
	public static class Request extends WSRequest {
		public Request() {
			super("DriverPlans.getActive");
		}
		@Override
		public Class getHandlerClass() {
			return WSDriverPlansGetActive.class;
		}
	}
}
