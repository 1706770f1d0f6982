package com.aldera.lib.tariff;

import com.aldera.lib.tariff.functional.BinaryFunction;
import com.aldera.lib.tariff.functional.Function;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;

/**
 * Shared precision, money rounding and the fold that sums explanations.
 */
public final class Defaults {

    /**
     * Intermediate amounts keep 16 significant digits; money is rounded only where stepRound is
     * applied.
     */
    public static final MathContext mathContext = MathContext.DECIMAL64;

    private Defaults() {
    }

    public static final class Math {

        private Math() {
        }

        /**
         * Rounds a money amount to whole cents, half up: 12.345 gives 12.35.
         */
        public static final Function<BigDecimal, BigDecimal> stepRound = new Function<BigDecimal, BigDecimal>() {
            @Override
            public BigDecimal apply(BigDecimal amount) {
                return amount.setScale(2, RoundingMode.HALF_UP);
            }
        };

        /**
         * percentOf(base, percent) = base * percent / 100, so (200, 15) gives 30.
         */
        public static final BinaryFunction<BigDecimal, BigDecimal, BigDecimal> percentOf = new BinaryFunction<BigDecimal, BigDecimal, BigDecimal>() {
            @Override
            public BigDecimal apply(BigDecimal base, BigDecimal percent) {
                return base.multiply(percent, mathContext).divide(BigDecimal.valueOf(100), mathContext);
            }
        };
    }

    public static final class Collectors {

        private Collectors() {
        }

        /**
         * Adds the amount of an explanation line to the running total.
         */
        public static final BinaryFunction<BigDecimal, ExplanationItem, BigDecimal> explanationValue = new BinaryFunction<BigDecimal, ExplanationItem, BigDecimal>() {
            @Override
            public BigDecimal apply(BigDecimal total, ExplanationItem item) {
                return total.add(item.getAmount(), mathContext);
            }
        };
    }
}
