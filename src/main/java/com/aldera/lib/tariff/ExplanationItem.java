package com.aldera.lib.tariff;

import java.math.BigDecimal;

/**
 * One line of a price explanation. The amounts of all lines add up to the total; the unit is the
 * quantity the line is for (km, minutes, or one).
 */
public interface ExplanationItem {
    ItemType getType();

    BigDecimal getAmount();

    BigDecimal getUnit();
}
