/*
 * Declares the setters that record an order's fixed charges, starting geolocation, initial track,
 * idle-before-boarding charge and options, and then build(), which turns them into the taximeter's
 * first state. Each setter returns the builder, so calls chain and build() comes last.
 */
package com.aldera.lib.tariff;

import com.aldera.lib.tariff.taximeter.TaximeterTracker;

import java.math.BigDecimal;

/**
 * Collects an order's fixed charges and builds the taximeter's first state.
 */
public interface TaximeterFsmStateBuilder {
    TaximeterFsmStateBuilder setUpInitialGeolocation(long geolocationId);

    TaximeterFsmStateBuilder setUpSubmissionBaseCost(BigDecimal costValue);

    TaximeterFsmStateBuilder setUpSubmissionPathCost(BigDecimal costValue);

    TaximeterFsmStateBuilder setUpTransferFinalCost(BigDecimal costValue);

    TaximeterFsmStateBuilder setUpTransferThroughCost(BigDecimal costValue);

    TaximeterFsmStateBuilder setUpBonus(BigDecimal bonusValue);

    TaximeterFsmStateBuilder setUpDiscountFixed(BigDecimal discountValue);

    TaximeterFsmStateBuilder setUpDiscountPercent(BigDecimal discountValue);

    TaximeterFsmStateBuilder setUpModifierFixed(BigDecimal value);

    TaximeterFsmStateBuilder setUpModifierMultiplied(BigDecimal value);

    TaximeterFsmStateBuilder setUpAdditionalAddressCount(int addressCount);

    TaximeterFsmStateBuilder setUpDispatcherCorrection(BigDecimal correctionValue);

    TaximeterFsmStateBuilder setUpDriverCorrection(BigDecimal correctionValue);

    TaximeterFsmStateBuilder setUpInitialTrack(TaximeterTracker tracker);

    /**
     * Takes minutes first and cost second, which is the reverse of the (cost, minutes) order that
     * getIdleBeforeSeat on the state gives back.
     */
    TaximeterFsmStateBuilder setUpIdleBeforeSeat(BigDecimal totalMinutes, BigDecimal totalCost);

    TaximeterFsmStateBuilder setUpOption(long optId);

    TaximeterFsmState build();
}
