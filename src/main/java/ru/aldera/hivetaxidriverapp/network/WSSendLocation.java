/*
 * Sends the current coordinates through sendHiddenRequest; no reply handling is defined here.
 */
package ru.aldera.hivetaxidriverapp.network;

import ru.aldera.hivetaxidriverapp.ServiceLocator;

public class WSSendLocation extends WSMessage {

    public static void request(double latitude, double longitude) {
        // Only latitude is checked, so any position with latitude exactly 0 is skipped, whatever
        // its longitude.
        if (latitude!=0) {
            ServiceLocator.getWsConnector().sendHiddenRequest(new WSSendLocation$Request(latitude, longitude));
        }
    }
}
