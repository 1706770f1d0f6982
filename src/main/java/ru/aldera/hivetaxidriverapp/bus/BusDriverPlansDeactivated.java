/*
 * Event holding a WS_ActivationInfo for bus subscribers; the constructor stores the reference as
 * passed, without checking it.
 */
package ru.aldera.hivetaxidriverapp.bus;

import ru.aldera.hivetaxidriverapp.network.models.WS_ActivationInfo;

public class BusDriverPlansDeactivated {
    public WS_ActivationInfo ws_activationInfo;

    public BusDriverPlansDeactivated(WS_ActivationInfo ws_activationInfo) {
        this.ws_activationInfo = ws_activationInfo;
    }
}
