/*
 * Collects a tariff's prices, intervals, roundings, included amounts and options through setters,
 * then build() assembles a Taximeter from them. build converts the included km and minutes to
 * metres and milliseconds, wraps the settings in functions for the inclusion, total rounding and
 * idle pricing, and makes one IntervalAccounter per geolocation for distance and one for time.
 * These are handed to TaximeterFsmImpl and TaximeterImpl. The built taximeter gets copies of the
 * interval tables and the option map plus the current values, so later setter calls leave it
 * unchanged.
 */
package com.aldera.lib.tariff.taximeter;

import com.aldera.lib.tariff.Defaults;
import com.aldera.lib.tariff.Taximeter;
import com.aldera.lib.tariff.TaximeterInclusion;
import com.aldera.lib.tariff.Value;
import com.aldera.lib.tariff.functional.BinaryFunction;
import com.aldera.lib.tariff.functional.Function;
import com.aldera.lib.tariff.functional.Tuple;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Collects a tariff and builds its taximeter. Distances are given in km and times in minutes; the
 * taximeter is fed metres and milliseconds.
 */
public class TaximeterBuilder {

    private static final long METRES_PER_KM = 1000;
    private static final long MILLIS_PER_MINUTE = 60 * 1000;

    /**
     * A null included amount becomes 0 in build, which means nothing of that kind is included.
     */
    private BigDecimal timeIncluded;
    private BigDecimal distanceIncluded;
    /**
     * Maps each geolocation id to its threshold-to-price table, kept sorted by threshold so the
     * accounter can walk the intervals in order.
     */
    private final Map<Long, TreeMap<BigDecimal, BigDecimal>> timeIntervals = new HashMap<>();
    private final Map<Long, TreeMap<BigDecimal, BigDecimal>> distanceIntervals = new HashMap<>();
    private final Map<Long, TaximeterOption> options = new HashMap<>();
    /**
     * Defaults to zero, so idle time is free unless a price is set.
     */
    private BigDecimal idleCost = BigDecimal.ZERO;
    /**
     * A null rounding step means that value is not rounded to a step; roundUp leaves it as it is.
     */
    private BigDecimal costRounding;
    private BigDecimal distanceRounding;
    private BigDecimal timeRounding;
    /**
     * Defaults to 0 when it is never set, and is passed unchanged to TaximeterImpl.
     */
    private long mainGeolocationId;

    public TaximeterBuilder() {
    }

    /**
     * Minutes included in the base cost.
     */
    public void setTimeIncluded(BigDecimal minutes) {
        timeIncluded = minutes;
    }

    /**
     * Kilometres included in the base cost.
     */
    public void setDistanceIncluded(BigDecimal km) {
        distanceIncluded = km;
    }

    /**
     * From thresholdMin minutes of driving in the geolocation on, a minute costs pricePerMin.
     */
    public void setTimeCostInterval(long geolocationId, BigDecimal thresholdMin, BigDecimal pricePerMin) {
        addInterval(timeIntervals, geolocationId, thresholdMin, pricePerMin);
    }

    /**
     * From thresholdKm km driven in the geolocation on, a km costs pricePerKm.
     */
    public void setDistanceCostInterval(long geolocationId, BigDecimal thresholdKm, BigDecimal pricePerKm) {
        addInterval(distanceIntervals, geolocationId, thresholdKm, pricePerKm);
    }

    private static void addInterval(Map<Long, TreeMap<BigDecimal, BigDecimal>> table, long geolocationId, BigDecimal threshold, BigDecimal price) {
        // Creates the table for a geolocation the first time one of its intervals is added.
        TreeMap<BigDecimal, BigDecimal> intervals = table.get(geolocationId);
        if (intervals == null) {
            intervals = new TreeMap<>();
            table.put(geolocationId, intervals);
        }
        // TreeMap compares keys with compareTo, so setting a threshold of 1 and later 1.0 replaces
        // the first price.
        intervals.put(threshold, price);
    }

    public void setOptionCost(long optionId, String name, Value value) {
        // A second call with the same option id replaces the earlier name and value.
        options.put(optionId, new TaximeterOption(name, value));
    }

    /**
     * Price of an idle minute.
     */
    public void setIdleCost(BigDecimal pricePerMinute) {
        idleCost = pricePerMinute;
    }

    /**
     * The total is rounded up to a multiple of this step.
     */
    public void setCostRounding(BigDecimal step) {
        costRounding = step;
    }

    /**
     * Charged distance is rounded up to this step, in km.
     */
    public void setDistanceRounding(BigDecimal kmStep) {
        distanceRounding = kmStep;
    }

    /**
     * Charged driving and idle time is rounded up to this step, in minutes.
     */
    public void setTimeRounding(BigDecimal minuteStep) {
        timeRounding = minuteStep;
    }

    public void setMainGeolocationId(long geolocationId) {
        mainGeolocationId = geolocationId;
    }

    public Taximeter build() {
        // Truncates toward zero, so 2.5 km gives 2500 metres and 0.0004 km gives 0, which means no
        // distance inclusion.
        final long includedMetres = toAmount(distanceIncluded, METRES_PER_KM);
        final long includedMillis = toAmount(timeIncluded, MILLIS_PER_MINUTE);
        final Function<Long, TaximeterInclusion> inclusionInference = new Function<Long, TaximeterInclusion>() {
            @Override
            public TaximeterInclusion apply(Long geolocationId) {
                // The geolocation argument is not used, so every geolocation gets the same
                // starting inclusion. Time takes precedence: 10 minutes and 0 km give
                // InclusionTimeOrDistance(600000, NO_LIMIT), while 0 minutes and 3 km give
                // InclusionDistanceOnly(3000).
                if (includedMillis > 0) {
                    return new InclusionTimeOrDistance(includedMillis, includedMetres > 0 ? includedMetres : LimitedInclusion.NO_LIMIT);
                }
                return includedMetres > 0 ? new InclusionDistanceOnly(includedMetres) : InclusionEmpty.INSTANCE;
            }
        };
        // The setting is copied into a local so that the function keeps the value it had at build
        // time.
        final BigDecimal costStep = costRounding;
        final Function<BigDecimal, BigDecimal> roundCost = new Function<BigDecimal, BigDecimal>() {
            @Override
            public BigDecimal apply(BigDecimal total) {
                // Rounds up to the cost step first, then to cents half up. A total of 123.41 with
                // step 5 becomes 125.00, and with no step it becomes 123.41.
                return Defaults.Math.stepRound.apply(IntervalAccounter.roundUp(total, costStep));
            }
        };
        final BigDecimal idlePrice = idleCost;
        final BigDecimal idleStep = timeRounding;
        final Function<Long, Tuple<BigDecimal, BigDecimal>> idle = new Function<Long, Tuple<BigDecimal, BigDecimal>>() {
            @Override
            public Tuple<BigDecimal, BigDecimal> apply(Long millis) {
                // Converts milliseconds to minutes and rounds up to the time step. With step 1 and
                // a price of 2 per minute, 90000 ms gives 1.5 minutes, then 2, for a result of (4,
                // 2).
                final BigDecimal minutes = IntervalAccounter.roundUp(
                        BigDecimal.valueOf(millis).divide(BigDecimal.valueOf(MILLIS_PER_MINUTE), Defaults.mathContext), idleStep);
                return Tuple.create(minutes.multiply(idlePrice, Defaults.mathContext), minutes);
            }
        };
        final Function<BigDecimal, Tuple<BigDecimal, BigDecimal>> additionalAddressCost = new Function<BigDecimal, Tuple<BigDecimal, BigDecimal>>() {
            @Override
            public Tuple<BigDecimal, BigDecimal> apply(BigDecimal count) {
                // Gives zero cost with the address count as the units.
                return Tuple.create(BigDecimal.ZERO, count);
            }
        };
        // The option map is copied so that options added to this builder later do not reach the
        // taximeter.
        return new TaximeterImpl(
                inclusionInference,
                new TaximeterFsmImpl(
                        roundCost,
                        idle,
                        accounters(distanceIntervals, METRES_PER_KM, distanceRounding),
                        accounters(timeIntervals, MILLIS_PER_MINUTE, timeRounding),
                        new HashMap<>(options),
                        additionalAddressCost),
                mainGeolocationId);
    }

    private static long toAmount(BigDecimal units, long unitSize) {
        // Multiplies the amount exactly before longValue truncates any fraction. For example, 1.5
        // minutes gives 90000 ms.
        return units == null ? 0 : units.multiply(BigDecimal.valueOf(unitSize)).longValue();
    }

    private static Map<Long, BinaryFunction<Long, Long, Tuple<BigDecimal, BigDecimal>>> accounters(
            Map<Long, TreeMap<BigDecimal, BigDecimal>> table, long unitSize, BigDecimal step) {
        final Map<Long, BinaryFunction<Long, Long, Tuple<BigDecimal, BigDecimal>>> result = new HashMap<>();
        for (Map.Entry<Long, TreeMap<BigDecimal, BigDecimal>> entry : table.entrySet()) {
            // Each accounter gets its own copy of the intervals. The unit size turns metres into
            // km or milliseconds into minutes, and the step applies in those units. A geolocation
            // with no intervals gets no accounter.
            result.put(entry.getKey(), new IntervalAccounter(unitSize, new TreeMap<>(entry.getValue()), step));
        }
        return result;
    }
}
