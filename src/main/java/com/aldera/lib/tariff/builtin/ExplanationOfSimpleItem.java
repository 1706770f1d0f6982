/*
 * The base explanation line, and the two subclasses extend it. Equality requires the exact same
 * runtime class, so a base line is never equal to a geolocation or option line with the same
 * numbers.
 */
package com.aldera.lib.tariff.builtin;

import com.aldera.lib.tariff.ExplanationItem;
import com.aldera.lib.tariff.ItemType;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * An explanation line of a given type. Equality compares amounts by value, ignoring scale.
 */
public class ExplanationOfSimpleItem implements ExplanationItem, Serializable {

    private final BigDecimal amount;
    private final BigDecimal unit;
    private final ItemType type;

    public ExplanationOfSimpleItem(BigDecimal amount, BigDecimal unit, ItemType type) {
        this.amount = amount;
        this.unit = unit;
        this.type = type;
    }

    @Override
    public ItemType getType() {
        return type;
    }

    @Override
    public BigDecimal getAmount() {
        return amount;
    }

    @Override
    public BigDecimal getUnit() {
        return unit;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || o.getClass() != getClass()) return false;
        ExplanationOfSimpleItem that = (ExplanationOfSimpleItem) o;
        // compareTo ignores scale, so an amount of 2.0 equals 2.00, whereas BigDecimal.equals
        // would tell them apart.
        return type == that.type && amount.compareTo(that.amount) == 0 && unit.compareTo(that.unit) == 0;
    }

    @Override
    public int hashCode() {
        // Strips trailing zeros so that amounts such as 2.0 and 2.00, which compare equal, also
        // hash alike. Leaving the unit out of the hash still agrees with equals.
        return 31 * type.hashCode() + amount.stripTrailingZeros().hashCode();
    }

    @Override
    public String toString() {
        return type + "{" + amount + " for " + unit + '}';
    }
}
