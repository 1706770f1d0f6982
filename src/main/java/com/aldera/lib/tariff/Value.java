package com.aldera.lib.tariff;

import java.math.BigDecimal;

/**
 * An amount derived from a base amount: a fixed sum, a percentage or a multiplier.
 */
public interface Value {
    /**
     * The amount this value gives for the base.
     */
    BigDecimal apply(BigDecimal base);

    BigDecimal getFactor();
}
