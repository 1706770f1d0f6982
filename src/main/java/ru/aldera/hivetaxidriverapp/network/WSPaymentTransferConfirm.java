/*
 * Confirms a transfer with a code; on reply the progress indicator is hidden and, without an
 * error, a confirmation event is posted, both before the base class handles the message.
 */
package ru.aldera.hivetaxidriverapp.network;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;
import ru.aldera.hivetaxidriverapp.bus.BusPaymentTransferConfirmCome;

public class WSPaymentTransferConfirm extends WSMessage {

    @Override
    public void handle() {
        App.getBus().post(new BusHideProgress());
        if (error == null)
            App.getBus().post(new BusPaymentTransferConfirmCome());
        super.handle();
    }

    public static void request(String confirmCode) {
        ServiceLocator.getWsConnector().sendRequest(new WSPaymentTransferConfirm$Request(confirmCode));
    }
}
