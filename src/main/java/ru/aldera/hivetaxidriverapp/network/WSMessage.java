/*
 * Holds the "id" and "error" fields that every parsed server message shares. Subclasses call
 * handle() first, and it shows a server error to the driver.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;
import ru.aldera.hivetaxidriverapp.network.models.ServerError;
import ru.aldera.hivetaxidriverapp.ui.crash.ACrashBox;
import ru.aldera.hivetaxidriverapp.ui.crash.CrashStorage;

public class WSMessage {
	@SerializedName("id")
	public int id;
	@SerializedName("error")
	public ServerError error;

	public void handle() {
		// On error it hides progress, stamps the error with the app's last push time, stores it
		// with CrashStorage and opens ACrashBox. Without an error it does nothing.
		if (error != null) {
			App.getBus().post(new BusHideProgress());
			error.time = App.instance.getLastPushTime();
			CrashStorage.appendCrash(error);
			ACrashBox.start(ServiceLocator.getContext(), error);
		}
	}
}
