/*
 * Handles the result of deactivating driver plans. The progress indicator is hidden, an error is
 * only logged, and a successful result is logged and posted in a BusDriverPlansDeactivated event.
 */
package ru.aldera.hivetaxidriverapp.network.methods;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.bus.BusDriverPlansDeactivated;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;
import ru.aldera.hivetaxidriverapp.network.WSMessage;
import ru.aldera.hivetaxidriverapp.network.models.WS_ActivationInfo;

public class WSMethodDriverPlansDeactivated extends WSMessage {
    @SerializedName("params")
    WS_ActivationInfo result;

    @Override
    public void handle() {
        super.handle();
        App.getBus().post(new BusHideProgress());
        if(error != null)
        {
            Log.d("WPlansTest", "errorWSMethodDriverPlansDeactivated = " + new Gson().toJson(error));
        }
        else {
            Log.d("WPlansTest", "WSMethodDriverPlansDeactivated = " + new Gson().toJson(result));
            // Unlike activation, activationInfo in the store is left untouched; listeners get the
            // result only through this event.
            App.getBus().post(new BusDriverPlansDeactivated(result));

        }
    }
}
