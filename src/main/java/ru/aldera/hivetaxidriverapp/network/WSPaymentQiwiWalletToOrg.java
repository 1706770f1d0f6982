/*
 * Sends a Qiwi wallet payment to the organization; the reply hides progress and, when error is
 * null, posts the payment event before base handling runs, so subscribers see the event first.
 */
package ru.aldera.hivetaxidriverapp.network;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;
import ru.aldera.hivetaxidriverapp.bus.BusPaymentQiwiWalletToOrg;

public class WSPaymentQiwiWalletToOrg extends WSMessage {

    @Override
    public void handle() {
        App.getBus().post(new BusHideProgress());
        if (error == null)
            App.getBus().post(new BusPaymentQiwiWalletToOrg());
        super.handle();
    }

    public static void request(String phone, String amount) {
        ServiceLocator.getWsConnector().sendRequest(new WSPaymentQiwiWalletToOrg$Request(phone, amount));
    }
}
