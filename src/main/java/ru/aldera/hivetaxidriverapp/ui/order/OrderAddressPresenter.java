/*
 * Looks up the address nearest the device's current position for one order and reports the outcome
 * through an OrderResultListener. attach stores the listener and order id, registers on the app
 * bus, then checks the order and, if allowed, sends a lookup tagged with this class's name.
 * onAddressResolved accepts only answers carrying that tag and maps the route state saved at
 * request time to one callback. The bus registration ends on every early exit in loadOrder and on
 * the matching answer.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.squareup.otto.Subscribe;

import ru.aldera.hivetaxidriverapp.AddressBusHandler;
import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusAddressFindNearest;
import ru.aldera.hivetaxidriverapp.bus.BusAlias;
import ru.aldera.hivetaxidriverapp.orders.TaxiOrder;
import ru.aldera.hivetaxidriverapp.network.models.WS_Address;

public class OrderAddressPresenter extends AddressBusHandler {
    private OrderResultListener listener;
    /**
     * Route state saved when the lookup is sent; stays 0 if no lookup was sent, and 0 makes
     * onAddressResolved report nothing.
     */
    private int resultCode=0;
    public long orderId;

    public void attach(OrderResultListener listener, long orderId) {
        this.listener = listener;
        this.orderId = orderId;
        App.getBus().register(this);
        // The listener must be set before this call, because loadOrder can call it before
        // returning.
        loadOrder(orderId);
    }

    private void loadOrder(long orderId) {

        TaxiOrder order = ServiceLocator.getStore().orderList.findOrderById(orderId);

        // Any of these failing, including a missing order, gives onUnavailable instead of a
        // lookup.
        if (ServiceLocator.getStore().config.isDriverDestinationCorrectionOffer() && order != null && order.routeModificationAllowed) {
            LatLng location = App.instance.getLocationTracker().getLatLng();
            if (location == null)
            {
                listener.onLocationMissing();
                App.getBus().unregister(this);
            }
            else {
                resultCode = order.getRouteState();
                requestNearestAddress(location, getClass().getName());
            }
        } else {
            listener.onUnavailable();
            App.getBus().unregister(this);
        }
    }

    @Override
    public void onAddressResolved(WS_Address address) {
        Log.d("gfgghhg","createRest");

        // only handle the answer to this presenter's own request
        if (!getClass().getName().equals(alias)) return;

        App.getBus().unregister(this);


        TaxiOrder order = ServiceLocator.getStore().orderList.findOrderById(orderId);
        if(order!=null){

            // Example: state 2 gives onResult(orderId, false, address as JSON), 1 gives true, 3
            // and 4 give the other callbacks, anything else nothing; a vanished order also reports
            // nothing.
            switch (resultCode){
                case 1:listener.onResult(orderId, true, new Gson().toJson(address));break;
                case 2:listener.onResult(orderId, false, new Gson().toJson(address));break;
                case 3:listener.onLocationMissing();break;
                case 4:listener.onUnavailable();break;
                default:break;
            }

        }
    }

    @Override
    @Subscribe
    public void onBusAlias(BusAlias e) {
        super.onBusAlias(e);
    }

    @Override
    @Subscribe
    public void onBusAddressFindNearest(BusAddressFindNearest e) {
        super.onBusAddressFindNearest(e);
    }
}
