/*
 * Sends a shift state code to the server; the reply only hides the progress indicator before the
 * base handling.
 */
package ru.aldera.hivetaxidriverapp.network;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;

public class WSShiftSet extends WSMessage {
    public final static int SS_WORK = 1;
    public final static int SS_IDLE = 2;
    public final static int SS_PROBLEMS = 3;
    public final static int SS_DINER = 5;


    /**
     * The code is passed on as given, without a check against the constants above.
     */
    public static void request(int shiftState) {
        ServiceLocator.getWsConnector().sendRequest(new WSShiftSet$Request(shiftState));
    }

    @Override
    public void handle() {
        App.getBus().post(new BusHideProgress());
        super.handle();
    }
}
