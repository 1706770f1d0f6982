/*
 * Handles an expired offer. The active order is cleared from the order list even if an error came
 * back. BusUpdateOrderStatusResult, with null and 0, is posted only when there is no error.
 */
package ru.aldera.hivetaxidriverapp.network.methods;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateOrderStatusResult;
import ru.aldera.hivetaxidriverapp.network.WSMessage;

public class WSMethodOrderOfferExpired extends WSMessage {

    @SerializedName("params")
    WSMethodOrderOfferExpired$Params params;

    @Override
    public void handle() {
        super.handle();
        ServiceLocator.getStore().orderList.clearActiveOrder();
        if (this.error == null) {
            App.getBus().post(new BusUpdateOrderStatusResult(null, 0L));
        }
    }
}
