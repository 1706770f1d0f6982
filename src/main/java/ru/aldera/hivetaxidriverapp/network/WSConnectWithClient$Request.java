/*
 * Builds an Order.connectWithClient request that pairs a contact with a fare id, and reports
 * WSConnectWithClient as the class that handles the reply.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.network.models.WS_Contact;

/**
 * Sends "Order.connectWithClient" with the driver contact and the order id; the reply is handled
 * by WSConnectWithClient.
 */
public class WSConnectWithClient$Request extends WSRequest {
    public WSConnectWithClient$Request(WS_Contact contact, long fareId) {
        super("Order.connectWithClient");
        // The fare id is a primitive long, so it is always present in the params, even when it is
        // zero.
        params = new AParams(contact, fareId);
    }

    @Override
    public Class getHandlerClass() {
        return WSConnectWithClient.class;
    }

    static class AParams extends WSRequest$Params {
        @SerializedName("contact")
        WS_Contact contact;
        @SerializedName("fareId")
        long fareId;

        AParams(WS_Contact contact, long fareId) {
            // The contact is stored by reference, so changes made to that object before it is
            // serialized appear in the sent request.
            this.contact = contact;
            this.fareId = fareId;
        }
    }
}
