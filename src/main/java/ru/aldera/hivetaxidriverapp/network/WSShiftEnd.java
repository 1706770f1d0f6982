/*
 * Sends the shift-end request. On the reply, progress is hidden, and local shift state is torn
 * down only if the server reported no error.
 */
package ru.aldera.hivetaxidriverapp.network;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusDriverInfoChanged;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;
import ru.aldera.hivetaxidriverapp.tariff.TaximeterManager;

public class WSShiftEnd extends WSMessage {

    public static void request() {
        ServiceLocator.getWsConnector().sendRequest(new WSShiftEnd$Request());
    }

    @Override
    public void handle() {
        App.getBus().post(new BusHideProgress());
        super.handle();
        // Only on success: location tracking stops, all taximeters are removed and listeners are
        // told the driver info changed.
        if (error == null) {
            App.instance.getLocationTracker().stop();
            TaximeterManager.getInstance().removeAllMeters();
            App.getBus().post(new BusDriverInfoChanged());
        }
    }
}
