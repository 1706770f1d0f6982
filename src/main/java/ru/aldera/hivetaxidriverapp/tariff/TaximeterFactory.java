/*
 * Translates an order and its tariff data into a library Taximeter and the fare's starting FSM
 * state. buildState finds the tariff zone from the pickup point and loads cost intervals, option
 * prices, idle cost and rounding into a TaximeterBuilder. It then seeds the initial state with
 * boarding cost, transfer, discounts, modifiers, route cost, dispatcher correction, options and
 * paid pre-boarding waiting. Minimal-only orders with a checked total skip most pricing and start
 * from that total. accumulateExplanations later spreads the state's geo-fenced explanation items
 * over the fare's segments.
 */
package ru.aldera.hivetaxidriverapp.tariff;

import android.location.Location;
import android.util.Log;

import com.aldera.lib.tariff.ExplanationItem;
import com.aldera.lib.tariff.ItemType;
import com.aldera.lib.tariff.Taximeter;
import com.aldera.lib.tariff.TaximeterFsmStateBuilder;
import com.aldera.lib.tariff.ValueFixed;
import com.aldera.lib.tariff.ValuePercent;
import com.aldera.lib.tariff.builtin.ExplanationOfGeoFencedItem;
import com.aldera.lib.tariff.taximeter.TaximeterBuilder;

import java.math.BigDecimal;
import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.network.models.WS_TariffCheck;
import ru.aldera.hivetaxidriverapp.network.models.WS_TariffDTO;
import ru.aldera.hivetaxidriverapp.network.models.WS_TariffItemDTO;
import ru.aldera.hivetaxidriverapp.network.models.WS_TariffOption;
import ru.aldera.hivetaxidriverapp.network.models.WS_TariffOptionDTO;
import ru.aldera.hivetaxidriverapp.network.models.geometry.WS_GeometryConditions;
import ru.aldera.hivetaxidriverapp.orders.TaxiOrder;
import ru.aldera.hivetaxidriverapp.orders.tariffs.TariffCache;

public class TaximeterFactory {
    /**
     *
     * @param order - заказ такси
     * @param tariffDTO - тариф заказа
     * @return счетчик и его стартовое состояние.
     */
    public static TaximeterState buildState(TaxiOrder order, WS_TariffDTO tariffDTO) {
        WS_TariffCheck tariffCheck = order.tariffCheck;
        // Minimal pricing needs both a minimal-only order and a check with a total. A minimal-only
        // order without one is priced normally from the tariff.
        boolean isMinimal = order.isMinimalkaOnly() && (tariffCheck!=null && tariffCheck.total!=null);
        TaximeterBuilder taximeterBuilder = new TaximeterBuilder();

        double lat = 0, lon = 0;
        // Pickup coordinates hold longitude first and latitude second. Without them the tracker's
        // current location is used, and without that the zone lookup gets 0, 0.
        float[] pickupCoordinates = order.getPickupCoordinates();
        if (pickupCoordinates != null) {
            lat = pickupCoordinates[1];
            lon = pickupCoordinates[0];
        }
        else {
            Location loc = App.instance.getLocationTracker().location;
            if (loc != null) {
                lat = loc.getLatitude();
                lon = loc.getLongitude();
            }
        }
        // This zone id selects the per-zone calcType, included time and distance, and boarding
        // cost below.
        long geolocationId = ServiceLocator.getStore().tariffCache.findConditionId((float)lat, (float)lon, tariffDTO.conditions);

        if(!isMinimal) {
            final int calcType = tariffDTO.getCalcType(geolocationId);
            BigDecimal timeIncluded = tariffDTO.getIncludedTimeBD(geolocationId);
            // Included time is skipped for calcType 1 and included distance for calcType 2.
            if (timeIncluded != null && calcType != 1) {
                taximeterBuilder.setTimeIncluded(timeIncluded);
            }
            BigDecimal distIncluded = tariffDTO.getIncludedDistBD(geolocationId);
            if (distIncluded != null && calcType != 2) {
                taximeterBuilder.setDistanceIncluded(distIncluded);
            }

            // Tariff item 5 supplies time cost intervals and item 4 distance cost intervals.
            // Tariff-wide intervals are registered under zone 0 and each condition's under its
            // props.id.
            WS_TariffItemDTO oItemMotionTimeIntervals = tariffDTO.findDTO(5, tariffDTO.items);
            if (oItemMotionTimeIntervals != null) {
                for (WS_TariffItemDTO.Threshold oInterval : oItemMotionTimeIntervals.intervals) {
                    // new BigDecimal(float) keeps the float's binary expansion, so every amount is
                    // rounded half-up to 2 decimals, e.g. 0.1f becomes 0.10.
                    taximeterBuilder.setTimeCostInterval(0L, new BigDecimal(oInterval.threshold), new BigDecimal(oInterval.value).setScale(2, BigDecimal.ROUND_HALF_UP));
                }
            }
            if (tariffDTO.conditions != null) {
                for (WS_GeometryConditions oZone : tariffDTO.conditions) {
                    WS_TariffItemDTO oZoneIntervals = tariffDTO.findDTO(5, oZone.items);
                    if (oZoneIntervals != null) {
                        for (WS_TariffItemDTO.Threshold oInterval : oZoneIntervals.intervals) {
                            taximeterBuilder.setTimeCostInterval(oZone.props.id, new BigDecimal(oInterval.threshold), new BigDecimal(oInterval.value).setScale(2, BigDecimal.ROUND_HALF_UP));
                        }
                    }
                }
            }

            WS_TariffItemDTO oItemMotionDistIntervals = tariffDTO.findDTO(4, tariffDTO.items);
            if (oItemMotionDistIntervals != null) {
                for (WS_TariffItemDTO.Threshold oInterval : oItemMotionDistIntervals.intervals) {
                    taximeterBuilder.setDistanceCostInterval(0L, new BigDecimal(oInterval.threshold), new BigDecimal(oInterval.value).setScale(2, BigDecimal.ROUND_HALF_UP));
                }
            }
            if (tariffDTO.conditions != null) {
                for (WS_GeometryConditions oZone : tariffDTO.conditions) {
                    WS_TariffItemDTO oZoneIntervals = tariffDTO.findDTO(4, oZone.items);
                    if (oZoneIntervals != null) {
                        for (WS_TariffItemDTO.Threshold oInterval : oZoneIntervals.intervals) {
                            taximeterBuilder.setDistanceCostInterval(oZone.props.id, new BigDecimal(oInterval.threshold), new BigDecimal(oInterval.value).setScale(2, BigDecimal.ROUND_HALF_UP));
                        }
                    }
                }
            }

            WS_TariffOptionDTO[] options = tariffDTO.options;
            if (options != null) {
                for (WS_TariffOptionDTO o : options) {
                    final BigDecimal value = new BigDecimal(o.value).setScale(2, BigDecimal.ROUND_HALF_UP);
                    final String type = o.valueType;
                    // A valueType of "percent" gives a percentage option; any other value, null
                    // included, gives a fixed amount.
                    taximeterBuilder.setOptionCost(o.id, o.name, "percent".equals(type) ? new ValuePercent(value) : new ValueFixed(value));
                }
            }
        }

        // Idle cost is always set, for minimal orders too, and is read for zone 0 only.
        taximeterBuilder.setIdleCost(new BigDecimal(tariffDTO.getCostIdle(0L)).setScale(2, BigDecimal.ROUND_HALF_UP));

        // округление задается только если оно указано
        float round_cost = tariffDTO.getRoundCost();
        // Cost rounding is applied for any nonzero value; distance and time rounding only for
        // positive ones.
        if (round_cost != 0)
            taximeterBuilder.setCostRounding(new BigDecimal(round_cost).setScale(2, BigDecimal.ROUND_HALF_UP));
        if (tariffDTO.getRoundDist() > 0)
            taximeterBuilder.setDistanceRounding(new BigDecimal(tariffDTO.getRoundDist()).setScale(2, BigDecimal.ROUND_HALF_UP));
        if (tariffDTO.getRoundTime() > 0)
            taximeterBuilder.setTimeRounding(new BigDecimal(tariffDTO.getRoundTime()).setScale(2, BigDecimal.ROUND_HALF_UP));


        // Zone 0 is the main zone, matching the id under which tariff-wide intervals were
        // registered.
        taximeterBuilder.setMainGeolocationId(0L);

        Taximeter taximeter = taximeterBuilder.build();

        // создать стартовое состояние
        // стоимость посадки
        float base_submission;
        // Boarding base cost is the checked total for minimal orders, otherwise the minimal fare
        // of the found zone.
        if(isMinimal) {
            base_submission = tariffCheck.total.floatValue();
        }
        else {
            base_submission = tariffDTO.getMinimalka(geolocationId);
        }



        TaximeterFsmStateBuilder initial_state_builder =
                taximeter.newInitialStateBuilder()
                        .setUpSubmissionBaseCost(new BigDecimal(base_submission).setScale(2, BigDecimal.ROUND_HALF_UP));

            // стоимость трансфера
            if (tariffDTO.transferTypeId != null && tariffDTO.transferTypeId == 2 && tariffCheck != null) {
                // Transfer cost is taken from the check only when transferTypeId is 2, and is
                // never set for minimal orders.
                WS_TariffCheck.Item item = tariffCheck.findItem(WS_TariffCheck.DETAIL_TRANSFER);
                if (item != null) {
                    float amount = item.value;
                    if(!isMinimal)
                    initial_state_builder.setUpTransferFinalCost(new BigDecimal(amount).setScale(2, BigDecimal.ROUND_HALF_UP));
                }
            }

            // A nonzero fixed discount wins over the percent discount. Minimal orders still set
            // the discount, but with 0.
            if(order.hasLoyaltyProgram()) {
                BigDecimal fixed = order.getFixedDiscount();
                if (!fixed.equals(BigDecimal.ZERO)) {
                    initial_state_builder.setUpDiscountFixed(isMinimal? BigDecimal.ZERO: fixed);
                } else {
                    BigDecimal percent = order.getPercentDiscount();
                    initial_state_builder.setUpDiscountPercent(isMinimal ?BigDecimal.ZERO:percent);
                }
            }
            // Additive modifiers follow the same order: a nonzero fixed amount first, else the
            // multiplier. For minimal orders the multiplier becomes 1, so the price is unchanged.
            if (order.isModifierAdditive()) {
                BigDecimal fixed = order.getAddModifierAmount();
                if(!fixed.equals(BigDecimal.ZERO)) {
                    initial_state_builder.setUpModifierFixed(isMinimal? BigDecimal.ZERO: fixed);
                }
                else {
                    BigDecimal modifier = order.getMultiplyModifierFactor();
                    if (isMinimal) {
                        modifier = BigDecimal.ONE;
                    }
                    Log.d("wwweee","order.getMultiplyModifierFactor() ="+modifier);
                    initial_state_builder.setUpModifierMultiplied(modifier);
                }
            }

        // With a check present, route cost (check item 12) and the dispatcher correction seed the
        // state, and each entry of the order's carOptions is switched on by optionId.
        if (tariffCheck != null) {
                WS_TariffCheck oTariffCheck = tariffCheck;
                // установка стоимости маршрута
                initial_state_builder.setUpSubmissionPathCost(new BigDecimal(oTariffCheck.getItemValue(12)).setScale(2, BigDecimal.ROUND_HALF_UP));
                // Корректировка от диспетчера
                initial_state_builder.setUpDispatcherCorrection(new BigDecimal(oTariffCheck.getItemValue(WS_TariffCheck.DETAIL_CORRECTION)).setScale(2, BigDecimal.ROUND_HALF_UP));

                // установка опций
                List<WS_TariffOption> options = order.carOptions;
                if (options != null) {
                    for (WS_TariffOption npcOpt : options) {
                        initial_state_builder.setUpOption(npcOpt.optionId);
                    }
                }
        }
        // стоимость ожидания до посадки (когда оно оплачивается)
        if(!order.isMinimalkaOnly()) {
            // The pre-boarding wait is added only for orders that are not minimal-only and only
            // when the idle-before-seat value is positive.
            float drivingWaitCost = order.getIdleBeforeSeatValue();
            if (drivingWaitCost > 0) {
                initial_state_builder.setUpIdleBeforeSeat(
                        new BigDecimal(order.getIdleBeforeSeatUnits()).setScale(2, BigDecimal.ROUND_HALF_UP),
                        new BigDecimal(order.getIdleBeforeSeatValue()).setScale(2, BigDecimal.ROUND_HALF_UP));
            }
        }

        // FareStep's first constructor keeps this pair as its state.
        TaximeterState ots = new TaximeterState(taximeter, initial_state_builder.build() );

        return ots;
    }

    /**
     * Walks the explanation items of the fare's FSM state and adds each geo-fenced one to the
     * FareSegment of its destination zone; other items and zones without a segment are ignored.
     * Distance items add their amount to distanceAmount and their unit to waitAmount. Time items
     * add their amount to offerAmount and their unit to timeAmount.
     */
    public static void accumulateExplanations(Fare fare) {
        for (ExplanationItem ei : fare.fsmState.getExplanations()) {
            if (ei instanceof ExplanationOfGeoFencedItem) {
                ExplanationOfGeoFencedItem egfi = (ExplanationOfGeoFencedItem) ei;
                FareSegment segment = fare.findSegment(egfi.getDstGeolocationId());
                // FareStep bills a zone of negative id as zone 0.
                if (segment == null && egfi.getDstGeolocationId() == 0)
                    segment = fare.findSegment(TariffCache.NO_CONDITION);
                if (segment != null) {
                    if (egfi.getType() == ItemType.TRAVEL_DISTANCE_UNIT_COST) {
                        segment.distanceAmount = segment.distanceAmount.add(egfi.getAmount());
                        segment.waitAmount = segment.waitAmount.add(egfi.getUnit());
                    }
                    else if (egfi.getType() == ItemType.TRAVEL_TIME_UNIT_COST) {
                        segment.offerAmount = segment.offerAmount.add(egfi.getAmount());
                        segment.timeAmount = segment.timeAmount.add(egfi.getUnit());
                    }
                }
            }
        }
    }
}
