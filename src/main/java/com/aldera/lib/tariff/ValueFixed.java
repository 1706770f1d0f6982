/*
 * Holds a fixed amount that is returned as the value whatever base it is applied to. Equality and
 * hashing go by numeric value, so scale does not matter: 5, 5.0 and 5.00 are equal and hash alike.
 */
package com.aldera.lib.tariff;

import java.math.BigDecimal;

public final class ValueFixed implements Value {

    private final BigDecimal factor;

    public ValueFixed(BigDecimal factor) {
        this.factor = factor;
    }

    @Override
    public BigDecimal apply(BigDecimal base) {
        // The base is ignored. As a discount or modifier, this is a flat amount.
        return factor;
    }

    @Override
    public String toString() {
        return "ValueFixed{" +
                "factor=" + factor +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ValueFixed)) return false;
        ValueFixed that = (ValueFixed) o;
        return factor.compareTo(that.factor) == 0;
    }

    @Override
    public int hashCode() {
        // Hashing the value with trailing zeros stripped matches compareTo-based equals. Zero is
        // mapped to 0 so that every scale of zero hashes alike.
        return factor.signum() == 0 ? 0 : factor.stripTrailingZeros().hashCode();
    }

    @Override
    public BigDecimal getFactor() {
        return factor;
    }
}
