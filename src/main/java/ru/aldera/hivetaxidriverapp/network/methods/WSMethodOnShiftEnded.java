package ru.aldera.hivetaxidriverapp.network.methods;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusDriverInfoChanged;
import ru.aldera.hivetaxidriverapp.network.WSMessage;
import ru.aldera.hivetaxidriverapp.orders.DriverState;
import ru.aldera.hivetaxidriverapp.utils.QuickIconMap;

public class WSMethodOnShiftEnded extends WSMessage {

    @Override
    public void handle() {
        super.handle();
        DriverState store = ServiceLocator.getStore();
        store.callSign = QuickIconMap.NO_VALUE;
        // shiftStatus -1 marks that there is no shift; the order view handler checks it before
        // requesting taximeter tariffs.
        store.shiftStatus = -1;
        store.config.resetTimeOffset();
        App.getBus().post(new BusDriverInfoChanged());
    }
}
