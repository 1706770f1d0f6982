package com.aldera.lib.tariff;

import java.io.Serializable;

/**
 * Carries nothing. Feeding it to the fsm only recomputes the state.
 */
public final class EmptyInput implements TrackInput, Serializable {

    private static final EmptyInput INSTANCE = new EmptyInput();

    private EmptyInput() {
    }

    public static EmptyInput getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    private Object readResolve() {
        return INSTANCE;
    }

    @Override
    public String toString() {
        return "EmptyInput";
    }
}
