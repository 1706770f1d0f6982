/*
 * Requests the driver's payment report for the range from..till. On the reply, the progress
 * indicator is hidden and, when a list arrived, it is posted on the bus together with this
 * message's id.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;
import ru.aldera.hivetaxidriverapp.bus.BusReportPaymentCome;
import ru.aldera.hivetaxidriverapp.network.models.WS_ReportDriverPayments;

public class WSReportPayments extends WSMessage {

    @SuppressWarnings("unused")
    @SerializedName("result")
    List<WS_ReportDriverPayments> result;

    /**
     * Returns the id of the object that sendRequest gives back for this request.
     */
    public static int request(String from, String till) {
        return ServiceLocator.getWsConnector().sendRequest(new WSReportPayments$Request(from,till)).id;
    }

    @Override
    public void handle() {
        App.getBus().post(new BusHideProgress());
        super.handle();
        // A reply without a result posts nothing but the hide-progress event.
        if (result != null) {
            App.getBus().post(new BusReportPaymentCome(result, this.id));
        }
    }
}
