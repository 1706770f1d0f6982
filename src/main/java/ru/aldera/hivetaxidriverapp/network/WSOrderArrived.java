/*
 * Reports that the driver has arrived for an order; any reply first hides the progress indicator,
 * then base handling runs, and only an error-free reply posts a status result with no status and
 * order id 0.
 */
package ru.aldera.hivetaxidriverapp.network;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateOrderStatusResult;

public class WSOrderArrived extends WSMessage {

    @Override
    public void handle() {
        App.getBus().post(new BusHideProgress());
        super.handle();
        if (error == null) {
            App.getBus().post(new BusUpdateOrderStatusResult(null, 0L));
        }
    }

    public static void request(long orderId) {
        ServiceLocator.getWsConnector().sendRequest(new WSOrderArrived$Request(orderId));
    }
}
