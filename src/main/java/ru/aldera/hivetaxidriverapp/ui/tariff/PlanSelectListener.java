/*
 * Receives taps on plan rows: type 0 rows call onPlanSelected, type 1 rows onPlanDefaultSelected.
 */
package ru.aldera.hivetaxidriverapp.ui.tariff;

import ru.aldera.hivetaxidriverapp.network.models.WS_DriverPlanInfo;

public interface PlanSelectListener {
    void onPlanSelected(WS_DriverPlanInfo plan);
    void onPlanDefaultSelected(WS_DriverPlanInfo plan);
}
