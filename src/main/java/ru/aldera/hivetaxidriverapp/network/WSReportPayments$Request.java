/*
 * Asks for the payment report of a period: both bounds go into AParams as plain strings, unparsed,
 * so the caller must format them as the server expects.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

/**
 * Sends "Report.payments" for the period from..till (ISO times); the reply is handled by
 * WSReportPayments.
 */
public class WSReportPayments$Request extends WSRequest {
    public WSReportPayments$Request(String from, String till) {
        super("Report.payments");
        params = new AParams(from, till);
    }

    @Override
    public Class getHandlerClass() {
        return WSReportPayments.class;
    }

    static class AParams extends WSRequest$Params {
        @SerializedName("from")
        String from;
        @SerializedName("till")
        String till;

        AParams(String from, String till) {
            // No check is made that from precedes till; the strings are sent as given.
            this.from = from;
            this.till = till;
        }
    }
}
