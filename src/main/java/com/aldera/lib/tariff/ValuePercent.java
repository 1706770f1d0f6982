/*
 * Holds a percentage factor whose value is Defaults.Math.percentOf applied to the base and the
 * factor, then passed through Defaults.Math.stepRound. Equality and hashing compare the factor
 * numerically, ignoring scale.
 */
package com.aldera.lib.tariff;

import java.math.BigDecimal;

public final class ValuePercent implements Value {

    private final BigDecimal factor;

    public ValuePercent(BigDecimal factor) {
        this.factor = factor;
    }

    @Override
    public BigDecimal apply(BigDecimal base) {
        // The base comes first in the percentOf call and the stored factor second.
        return Defaults.Math.stepRound.apply(Defaults.Math.percentOf.apply(base, factor));
    }

    @Override
    public String toString() {
        return "ValuePercent{" +
                "factor=" + factor +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ValuePercent)) return false;
        ValuePercent that = (ValuePercent) o;
        return factor.compareTo(that.factor) == 0;
    }

    @Override
    public int hashCode() {
        // Zero is special-cased and other values are hashed with trailing zeros stripped, so
        // equal-by-compareTo factors share a hash.
        return factor.signum() == 0 ? 0 : factor.stripTrailingZeros().hashCode();
    }

    @Override
    public BigDecimal getFactor() {
        return factor;
    }
}
