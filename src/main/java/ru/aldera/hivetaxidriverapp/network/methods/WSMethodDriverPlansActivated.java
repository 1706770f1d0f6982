/*
 * Handles the result of activating driver plans. The progress indicator is hidden whether or not
 * an error came back. On error the error is only logged. Otherwise the activation info is logged,
 * stored in the shared store as activationInfo and posted in a BusDriverPlansActivated event.
 */
package ru.aldera.hivetaxidriverapp.network.methods;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusDriverPlansActivated;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;
import ru.aldera.hivetaxidriverapp.network.WSMessage;
import ru.aldera.hivetaxidriverapp.network.models.WS_ActivationInfo;

public class WSMethodDriverPlansActivated extends WSMessage {
    @SerializedName("params")
    WS_ActivationInfo result;

    @Override
    public void handle() {
        super.handle();
        // Posted before the error check, so the progress indicator closes on both the error path
        // and the success path.
        App.getBus().post(new BusHideProgress());
        if(error != null)
        {
            Log.d("WPlansTest", "errorWSMethodDriverPlansActivated = " + new Gson().toJson(error));
        }
        else {
            Log.d("WPlansTest", "WSMethodDriverPlansActivated = " + new Gson().toJson(result));
            // Stored before the event is posted, so listeners that read the store see the new
            // activation info.
            ServiceLocator.getStore().activationInfo = result;
            App.getBus().post(new BusDriverPlansActivated(result));
        }

    }
}
