/*
 * Holds a multiplier and turns it into an additive amount: base × (factor − 1), passed through
 * Defaults.Math.stepRound. Equality and hashing go by numeric value, so differently scaled equal
 * factors match.
 */
package com.aldera.lib.tariff;

import java.math.BigDecimal;

public final class ValueMultiplied implements Value {

    private final BigDecimal factor;

    public ValueMultiplied(BigDecimal factor) {
        this.factor = factor;
    }

    @Override
    public BigDecimal apply(BigDecimal base) {
        // Subtracting one yields only the surcharge part. For example, factor 1.2 on base 100
        // gives 100 × 0.2 = 20 before stepRound, not 120. A factor of 1 yields 0.
        final BigDecimal multiplier = factor.subtract(BigDecimal.ONE, Defaults.mathContext);
        return Defaults.Math.stepRound.apply(base.multiply(multiplier, Defaults.mathContext));
    }

    @Override
    public String toString() {
        return "ValueMultiplied{" +
                "factor=" + factor +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ValueMultiplied)) return false;
        ValueMultiplied that = (ValueMultiplied) o;
        return factor.compareTo(that.factor) == 0;
    }

    @Override
    public int hashCode() {
        // Zero maps to 0 and other values are hashed with trailing zeros stripped, consistent with
        // compareTo-based equals.
        return factor.signum() == 0 ? 0 : factor.stripTrailingZeros().hashCode();
    }

    @Override
    public BigDecimal getFactor() {
        return factor;
    }
}
