/*
 * Pays via Qiwi with a phone number and an amount given as text; the reply hides progress and,
 * with no error, posts the confirmation before base handling runs, so listeners react ahead of it.
 */
package ru.aldera.hivetaxidriverapp.network;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;
import ru.aldera.hivetaxidriverapp.bus.BusPaymentQiwiConfirmed;

public class WSPaymentQiwi extends WSMessage {

    @Override
    public void handle() {
        App.getBus().post(new BusHideProgress());
        if (error == null)
            App.getBus().post(new BusPaymentQiwiConfirmed());
        super.handle();
    }

    public static void request(String phone, String amount) {
        ServiceLocator.getWsConnector().sendRequest(new WSPaymentQiwi$Request(phone, amount));
    }
}
