package com.aldera.lib.tariff;

import java.io.Serializable;

/**
 * Marks the point of the track where the included distance or time runs out. Track data before
 * the first marker is not charged.
 */
public final class EndOfInclusionTrackInput implements TrackInput, Serializable {

    private static final EndOfInclusionTrackInput INSTANCE = new EndOfInclusionTrackInput();

    private EndOfInclusionTrackInput() {
    }

    public static EndOfInclusionTrackInput getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    private Object readResolve() {
        return INSTANCE;
    }

    @Override
    public String toString() {
        return "EndOfInclusion";
    }
}
