/*
 * Carries a list of WS_DriverPlanInfo through the bus; the field is final, so the reference cannot
 * change, though the list itself may.
 */
package ru.aldera.hivetaxidriverapp.bus;

import java.util.List;

import ru.aldera.hivetaxidriverapp.network.models.WS_DriverPlanInfo;

public class BusUpdateDriverPlansList {
    public final List<WS_DriverPlanInfo> result;

    public BusUpdateDriverPlansList(List<WS_DriverPlanInfo> result) {
        this.result = result;
    }
}
