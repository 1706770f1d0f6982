/*
 * Declines an offer by its string id; the reply hides progress, runs base handling and clears the
 * store's active order even on error, then posts a status result with no status and id 0 only
 * without an error.
 */
package ru.aldera.hivetaxidriverapp.network;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateOrderStatusResult;

public class WSOrderOfferDecline extends WSMessage {

    @Override
    public void handle() {
        App.getBus().post(new BusHideProgress());
        super.handle();
        ServiceLocator.getStore().orderList.clearActiveOrder();
        if (error == null) {
            App.getBus().post(new BusUpdateOrderStatusResult(null, 0L));
        }
    }

    public static void request(String offerId) {
        ServiceLocator.getWsConnector().sendRequest(new WSOrderOfferDecline$Request(offerId));
    }
}
