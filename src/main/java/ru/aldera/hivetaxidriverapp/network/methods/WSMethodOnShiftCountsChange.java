/*
 * Copies pushed driver counts into the shared store. The numbers of drivers on shift and on order
 * are written, then BusDriverInfoChanged tells listeners to read them again.
 */
package ru.aldera.hivetaxidriverapp.network.methods;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusDriverInfoChanged;
import ru.aldera.hivetaxidriverapp.network.WSMessage;
import ru.aldera.hivetaxidriverapp.orders.DriverState;

public class WSMethodOnShiftCountsChange extends WSMessage {

    @SerializedName("params")
    WSMethodOnShiftCountsChange$Params params;

    @Override
    public void handle() {
        super.handle();
        DriverState store = ServiceLocator.getStore();
        // onShift is stored in driversOnShift and onOrder in driversOnOrder. BusDriverInfoChanged
        // listeners then read those fields.
        store.driversOnShift = this.params.onShift;
        store.driversOnOrder = this.params.onOrder;
        // Posted after both fields are written, so listeners see both new counts together.
        App.getBus().post(new BusDriverInfoChanged());
    }
}
