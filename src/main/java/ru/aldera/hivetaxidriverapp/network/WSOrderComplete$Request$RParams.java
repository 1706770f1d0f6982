/*
 * Builds the parameters of the order-completion request from the fare meter state: idle time,
 * final amount, the recorded meter tracks for the ordinary and optional contractor fares, and a
 * cost breakdown whose time and distance are rounded to the tariff's steps.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

import ru.aldera.hivetaxidriverapp.network.models.WS_TaximeterCost;
import ru.aldera.hivetaxidriverapp.network.models.WS_TimeDto;
import ru.aldera.hivetaxidriverapp.tariff.Fare;
import ru.aldera.hivetaxidriverapp.utils.FormatUtils;

public class WSOrderComplete$Request$RParams extends WSRequest$Params {
    @SerializedName("id")
    long id;

    @SerializedName("time")
    WS_TimeDto time;

    @SerializedName("costAfterTaximeter")
    BigDecimal costAfterTaximeter;

    @SerializedName("taximeter")
    WSOrderComplete$DtoTaximeter taximeter;

    @SerializedName("taximeterCost")
    WS_TaximeterCost taximeterCost;

    @SerializedName("costCorrection")
    BigDecimal costCorrection;

    @SerializedName("bonuses")
    Float bonuses;

    public WSOrderComplete$Request$RParams(long id, Fare fare, Fare contractorFare, BigDecimal costCorrection) {
        this.id = id;
        // Idle milliseconds are truncated to whole seconds, e.g. 4,999 ms gives 4; anything under
        // one second gives 0, and then time stays null.
        int seconds = (int) (fare.getTotalIdleMillis() / 1000);
        if (seconds > 0)
            this.time = new WS_TimeDto(seconds);
        this.costAfterTaximeter = fare.getFinalAmount();
        this.taximeter = new WSOrderComplete$DtoTaximeter();
        this.taximeter.ordinary = fare.fsmState.getTracker().toList();
        // Without a contractor fare the contractor track stays null.
        if (contractorFare != null)
            this.taximeter.contractor = contractorFare.fsmState.getTracker().toList();
        // rounding steps of the tariff: kilometres to metres, minutes to milliseconds
        float dis = fare.tariffDto.getRoundDist() * 1000;
        long tim = (long) (fare.tariffDto.getRoundTime() * 60000);
        this.taximeterCost = new WS_TaximeterCost();
        this.taximeterCost.minCost = FormatUtils.toRoundedBigDecimal(fare.extraCost);
        // Total time is rounded to the time step and then cut to whole seconds inside an ISO-8601
        // duration; with a 0.5-minute step tim is 30000, and a rounded value of 120000 ms becomes
        // "PT120S".
        this.taximeterCost.durationUnits = "PT" + (int)(FormatUtils.roundUpToStepLong(fare.getTotalTimeMillis(), tim) / 1000) + "S";
        this.taximeterCost.durationCost = FormatUtils.roundUpToStepDecimal(fare.getTotalTimeCost(), 0.01f);
        this.taximeterCost.distanceUnits = (int) FormatUtils.roundUpToStep(fare.getTotalDistance(), dis);
        this.taximeterCost.distanceCost = FormatUtils.roundUpToStepDecimal(fare.getTotalDistanceCost(), 0.01f);
        this.costCorrection = costCorrection;
        this.bonuses = fare.fixedCost;
    }
}
