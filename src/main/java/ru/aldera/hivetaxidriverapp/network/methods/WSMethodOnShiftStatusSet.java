/*
 * Applies a shift status set by the server. The status id from params becomes the store's
 * shiftStatus, then the progress indicator is hidden and BusShiftStatusChanged is posted.
 */
package ru.aldera.hivetaxidriverapp.network.methods;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;
import ru.aldera.hivetaxidriverapp.bus.BusShiftStatusChanged;
import ru.aldera.hivetaxidriverapp.network.WSMessage;

public class WSMethodOnShiftStatusSet extends WSMessage {

    @SerializedName("params")
    public WSMethodOnShiftStatusSet$ShiftParams params;

    @Override
    public void handle() {
        super.handle();
        // Stored before posting, so BusShiftStatusChanged listeners see the new shiftStatus.
        ServiceLocator.getStore().shiftStatus = params.statusId;
        // The error field is not checked here, so the progress indicator is hidden in every case.
        App.getBus().post(new BusHideProgress());
        App.getBus().post(new BusShiftStatusChanged());
    }
}
