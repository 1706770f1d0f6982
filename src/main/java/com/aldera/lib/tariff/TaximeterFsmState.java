package com.aldera.lib.tariff;

import com.aldera.lib.tariff.functional.Option;
import com.aldera.lib.tariff.functional.Tuple;
import com.aldera.lib.tariff.taximeter.TaximeterTracker;

import java.math.BigDecimal;
import java.util.List;
import java.util.Set;

/**
 * An immutable taximeter state: the recorded track, the order's fixed charges, and the price with
 * its explanation.
 */
public interface TaximeterFsmState {
    List<ExplanationItem> getExplanations();

    TaximeterTracker getTracker();

    TaximeterInclusion getInclusion();

    BigDecimal getTotalAmount();

    BigDecimal getSubmissionBaseCost();

    BigDecimal getSubmissionPathCost();

    BigDecimal getTransferFinal();

    BigDecimal getTransferThrough();

    BigDecimal getDispatcherCorrection();

    BigDecimal getDriverCorrection();

    Option<BigDecimal> getBonus();

    Option<Value> getDiscount();

    Option<Value> getModifier();

    /**
     * (cost, minutes) of the paid wait before boarding.
     */
    Option<Tuple<BigDecimal, BigDecimal>> getIdleBeforeSeat();

    Set<Long> getOptions();

    long getInitialGeolocationId();

    int getAdditionalAddresses();

    boolean isFinal();

    /**
     * True when idle time inside the inclusion is charged as well.
     */
    boolean seekIdle();
}
