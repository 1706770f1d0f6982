/*
 * Fetches the list of driver plans and publishes it. request() sends "DriverPlans.getList", and
 * the reply, matched by id to this class, hides progress, shows any error through WSMessage, and
 * otherwise posts the list on the bus.
 */
package ru.aldera.hivetaxidriverapp.network;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateDriverPlansList;
import ru.aldera.hivetaxidriverapp.network.models.WS_DriverPlanInfo;

public class WSDriverPlansList extends WSMessage {
	/**
	 * получаем список тарифных планов
	 */
	public static void request() {
		ServiceLocator.getWsConnector().sendRequest(new Request());
	}

	@SerializedName("result")
	List<WS_DriverPlanInfo> result;

	@Override
	public void handle() {
		// Posted before super.handle(), so it runs on success as well as on error.
		App.getBus().post(new BusHideProgress());
		super.handle();
		if (error != null) {
			Log.d("WPlansTest", "errorWSDriverPlansList = " + new Gson().toJson(error));
		} else {
			Log.d("WPlansTest", "WSDriverPlansList = " + new Gson().toJson(result));
			// The list is posted as parsed, so a reply without "result" posts null.
			App.getBus().post(new BusUpdateDriverPlansList(result));
		}
	}

	public static class Request extends WSRequest {
		public Request() {
			super("DriverPlans.getList");
		}
		@Override
		public Class getHandlerClass() {
			return WSDriverPlansList.class;
		}
	}
}
