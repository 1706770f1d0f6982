/*
 * The price line of one option. Its type is always OPTION_COST, and the line is identified by the
 * option id.
 */
package com.aldera.lib.tariff.builtin;

import com.aldera.lib.tariff.ItemType;

import java.math.BigDecimal;

/**
 * The price line of one ordered option.
 */
public final class ExplanationOfOptionItem extends ExplanationOfSimpleItem {

    private final Long optionId;
    private final String name;

    public ExplanationOfOptionItem(BigDecimal amount, BigDecimal unit, Long optionId, String name) {
        super(amount, unit, ItemType.OPTION_COST);
        this.optionId = optionId;
        // The name is used only by toString. It takes no part in equality or hashing.
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        // super.equals checks the exact class before this cast runs, so two option lines that
        // differ only in name are equal.
        return super.equals(o) && optionId.equals(((ExplanationOfOptionItem) o).optionId);
    }

    @Override
    public int hashCode() {
        return 31 * super.hashCode() + optionId.hashCode();
    }

    @Override
    public String toString() {
        return "Option " + optionId + " " + name + super.toString();
    }
}
