/*
 * Builds the parameters of an order reestimate request from the main Fare and an optional
 * contractor Fare. They carry the order id, the idle time in seconds, the tracker lists of both
 * fares and a cost breakdown rounded to the tariff's steps. Gson writes each field under its
 * SerializedName key, and fields left null are not written by default.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.network.models.WS_RouteDto;
import ru.aldera.hivetaxidriverapp.network.models.WS_TaximeterCost;
import ru.aldera.hivetaxidriverapp.network.models.WS_TimeDto;
import ru.aldera.hivetaxidriverapp.tariff.Fare;
import ru.aldera.hivetaxidriverapp.utils.FormatUtils;

public class WSReestimateOrder$Request$AParams extends WSRequest$Params {
    @SerializedName("id")
    public long id;
    @SerializedName("time")
    public WS_TimeDto time;
    @SerializedName("route")
    public WS_RouteDto route;
    @SerializedName("taximeter")
    WSOrderComplete$DtoTaximeter taximeter;
    @SerializedName("taximeterCost")
    WS_TaximeterCost taximeterCost;

    public WSReestimateOrder$Request$AParams(long orderId, Fare fare, Fare farecont) {
        id = orderId;
        // Idle milliseconds become whole seconds with the remainder dropped, so 59999 ms gives 59.
        // A zero result leaves time null.
        int stoptime = (int) (fare.getTotalIdleMillis() / 1000);
        if (stoptime>0) {
            time = new WS_TimeDto(stoptime);
        }
        taximeter = new WSOrderComplete$DtoTaximeter();
        taximeter.ordinary = fare.fsmState.getTracker().toList();
        // The contractor tracker is filled only when a contractor Fare is given; otherwise
        // contractor stays unset.
        if  (farecont != null) {
            taximeter.contractor = farecont.fsmState.getTracker().toList();
        }

        // These two tariff values become the rounding steps for distance (scaled by 1000) and time
        // (scaled by 60000, minutes to milliseconds). A round time of 1.5 gives a step of 90000
        // ms.
        float km = fare.tariffDto.getRoundDist() * 1000f;
        long ms = (long) (fare.tariffDto.getRoundTime() * 60000f);

        taximeterCost = new WS_TaximeterCost();
        taximeterCost.minCost = FormatUtils.toRoundedBigDecimal(fare.extraCost);
        // The rounded total time in milliseconds is cut to whole seconds and wrapped as an ISO
        // 8601 duration, so 180000 ms is sent as "PT180S".
        taximeterCost.durationUnits = "PT" + (int) (FormatUtils.roundUpToStepLong(fare.getTotalTimeMillis(), ms) / 1000) + "S";
        // Both cost fields are rounded with a step of 0.01.
        taximeterCost.durationCost = FormatUtils.roundUpToStepDecimal(fare.getTotalTimeCost(), 0.01f);
        taximeterCost.distanceUnits = (int) FormatUtils.roundUpToStep(fare.getTotalDistance(), km);
        taximeterCost.distanceCost = FormatUtils.roundUpToStepDecimal(fare.getTotalDistanceCost(), 0.01f);
    }
}
