package com.aldera.lib.tariff;

import com.aldera.lib.tariff.taximeter.TaximeterTracker;

import java.math.BigDecimal;

/**
 * A tariff's taximeter. Every operation takes a state and returns the next one.
 */
public interface Taximeter {
    TaximeterFsmStateBuilder newInitialStateBuilder();

    TaximeterFsmState updateDriverCorrection(TaximeterFsmState state, BigDecimal driverCorrection);

    TaximeterFsmState removeDriverCorrection(TaximeterFsmState state);

    TaximeterFsmState addAdditionalAddress(TaximeterFsmState state);

    TaximeterFsmState removeAdditionalAddress(TaximeterFsmState state);

    TaximeterFsmState addOption(TaximeterFsmState state, long optionId);

    TaximeterFsmState removeOption(TaximeterFsmState state, long optionId);

    /**
     * Adds idle time, in milliseconds.
     */
    TaximeterFsmState trackIdle(TaximeterFsmState state, long idleTime);

    TaximeterFsmState updateTrack(TaximeterFsmState state, TaximeterTracker tracker);

    TaximeterFsmState updateFinalTransfer(TaximeterFsmState state, BigDecimal transferFinal);

    /**
     * Same as the six-argument form in geolocation 0.
     */
    TaximeterFsmState trackDistanceAndTime(
            TaximeterFsmState state, long distanceAccounted, long distanceTotal, long durationAccounted, long durationTotal);

    /**
     * Adds a driven piece in a geolocation: metres and milliseconds, accounted and total.
     */
    TaximeterFsmState trackDistanceAndTime(
            TaximeterFsmState state, long geolocationId, long distanceAccounted, long distanceTotal,
            long durationAccounted, long durationTotal);
}
