package com.aldera.lib.tariff.taximeter;

import com.aldera.lib.tariff.Defaults;
import com.aldera.lib.tariff.functional.BinaryFunction;
import com.aldera.lib.tariff.functional.Tuple;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * Prices distance (metres, per km) or time (milliseconds, per minute) in one geolocation. Given the
 * amount already used there and the amount accounted now, it prices the range between them in
 * units: each interval's price applies from its threshold up to the next one, and nothing is
 * charged below the lowest threshold. With a rounding step both ends of the range are rounded up
 * to the step, so a ride is charged by whole steps. Gives (cost, units).
 */
final class IntervalAccounter implements BinaryFunction<Long, Long, Tuple<BigDecimal, BigDecimal>> {

    private final BigDecimal unitSize;
    private final TreeMap<BigDecimal, BigDecimal> intervals;
    private final BigDecimal roundingStep;

    IntervalAccounter(long unitSize, TreeMap<BigDecimal, BigDecimal> intervals, BigDecimal roundingStep) {
        this.unitSize = BigDecimal.valueOf(unitSize);
        this.intervals = intervals;
        this.roundingStep = roundingStep;
    }

    @Override
    public Tuple<BigDecimal, BigDecimal> apply(Long used, Long accounted) {
        final BigDecimal start = toUnits(used);
        final BigDecimal end = toUnits(used + accounted);
        return Tuple.create(integrate(start, end), end.subtract(start, Defaults.mathContext));
    }

    BigDecimal toUnits(long amount) {
        return roundUp(BigDecimal.valueOf(amount).divide(unitSize, Defaults.mathContext), roundingStep);
    }

    /**
     * Rounds up to a multiple of the step; a null or zero step leaves the value as it is.
     */
    static BigDecimal roundUp(BigDecimal value, BigDecimal step) {
        if (step == null || step.signum() == 0) {
            return value;
        }
        return value.divide(step, 0, RoundingMode.CEILING).multiply(step);
    }

    private BigDecimal integrate(BigDecimal from, BigDecimal to) {
        BigDecimal cost = BigDecimal.ZERO;
        final Iterator<Map.Entry<BigDecimal, BigDecimal>> it = intervals.entrySet().iterator();
        Map.Entry<BigDecimal, BigDecimal> current = it.hasNext() ? it.next() : null;
        while (current != null) {
            final Map.Entry<BigDecimal, BigDecimal> next = it.hasNext() ? it.next() : null;
            final BigDecimal low = current.getKey().max(from);
            final BigDecimal high = next == null ? to : next.getKey().min(to);
            if (high.compareTo(low) > 0) {
                cost = cost.add(high.subtract(low).multiply(current.getValue(), Defaults.mathContext), Defaults.mathContext);
            }
            current = next;
        }
        return cost;
    }
}
