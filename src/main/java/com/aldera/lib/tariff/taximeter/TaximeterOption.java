/*
 * Holds a tariff option's name and its priced value. Both are fixed at construction and only read
 * back through the two getters.
 */
package com.aldera.lib.tariff.taximeter;

import com.aldera.lib.tariff.Value;

/**
 * A priced option of a tariff.
 */
final class TaximeterOption {

    private final String name;
    private final Value value;

    TaximeterOption(String name, Value value) {
        // Both arguments are stored as given, with no null check.
        this.name = name;
        this.value = value;
    }

    public Value getValue() {
        return value;
    }

    public String getName() {
        return name;
    }
}
