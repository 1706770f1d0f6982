/*
 * Sends the shift-begin request. The reply hides progress and restarts the session sequence
 * through WSSessionAuthTime, which goes on to WSSessionAuth2.
 */
package ru.aldera.hivetaxidriverapp.network;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;

public class WSShiftBegin extends WSMessage {

    public static void request() {
        ServiceLocator.getWsConnector().sendRequest(new WSShiftBegin$Request());
    }

    @Override
    public void handle() {
        App.getBus().post(new BusHideProgress());
        // The session sequence is restarted before super.handle(), and even when the reply carries
        // an error.
        WSSessionAuthTime.request();
        super.handle();
    }
}
