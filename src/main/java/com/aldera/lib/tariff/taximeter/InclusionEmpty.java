/*
 * The inclusion once it is used up. It is a stateless singleton that returns itself together with
 * the unchanged input, so nothing after it is split or marked.
 */
package com.aldera.lib.tariff.taximeter;

import com.aldera.lib.tariff.TaximeterInclusion;
import com.aldera.lib.tariff.TrackInput;
import com.aldera.lib.tariff.functional.Tuple;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * No included distance or time left: every input passes through.
 */
final class InclusionEmpty implements TaximeterInclusion, Serializable {

    /**
     * The limited inclusions switch to this instance once their amounts run out.
     */
    static final InclusionEmpty INSTANCE = new InclusionEmpty();

    private InclusionEmpty() {
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public Tuple<TaximeterInclusion, List<TrackInput>> apply(TrackInput input) {
        // Passes the input through as a one-element list, and an EmptyInput comes back as well.
        return Tuple.<TaximeterInclusion, List<TrackInput>>create(this, Collections.singletonList(input));
    }

    private Object readResolve() {
        // Resolves a deserialized copy back to INSTANCE, so only one instance exists within a JVM.
        return INSTANCE;
    }

    @Override
    public String toString() {
        return "InclusionEmpty";
    }
}
