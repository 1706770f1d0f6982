/*
 * Asks the server to apply one of three order views. request() records the type, marks the view as
 * pending, shows the start indicator and sends. handle() turns the indicator off and leaves the
 * rest to super.handle().
 */
package ru.aldera.hivetaxidriverapp.network;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusIsStartOrdersViewApply;

public class WSSetOrdersViewApply extends WSMessage {

    public static final String TYPE_CURRENT = "driver.current";
    public static final String TYPE_PREORDERS = "driver.preorders";
    public static final String TYPE_ASSIGNED = "driver.assigned";
    /**
     * Only the last requested type is kept. The filter in
     * WSSetOrdersViewApply$Request$OrdersViewApply reads it when built.
     */
    static String typeOrder;

    public static void request(String type) {
        // This assignment must come before the request is built, or the filter would be based on
        // the previous type.
        typeOrder = type;
        // Sets the store's ordersViewPending and shows the start indicator, which handle() clears.
        ServiceLocator.getStore().ordersViewPending = true;
        App.getBus().post(new BusIsStartOrdersViewApply(true));
        ServiceLocator.getWsConnector().sendRequest(new WSSetOrdersViewApply$Request(type));
    }

    @Override
    public void handle() {
        // The indicator is turned off before super.handle(), on error replies too.
        App.getBus().post(new BusIsStartOrdersViewApply(false));
        super.handle();
    }
}
